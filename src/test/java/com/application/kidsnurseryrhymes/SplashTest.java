/*
 * Checks that the manifest's launcher activity is the splash screen, and that it opens the main
 * screen and finishes once its background wait thread ends. This holds whether the wait runs out
 * or the thread is interrupted.
 */
package com.application.kidsnurseryrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	private Activity splash;
	private Thread waitThread;

	private void startLauncher() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(Splash_Activity.class.getName(), launch.getComponent().getClassName());
		splash = Robolectric.buildActivity(Splash_Activity.class, launch).setup().get();
		// The wait thread is found by its class name, the splash activity's first anonymous class,
		// so the test can join it.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().equals(Splash_Activity.class.getName() + "$1")) {
				waitThread = thread;
			}
		}
	}

	private void assertOpensMainScreenAndFinishes() throws Exception {
		waitThread.join();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashWaitsThenOpensMainScreenAndFinishes() throws Exception {
		long start = System.currentTimeMillis();
		startLauncher();
		assertOpensMainScreenAndFinishes();
		// Real elapsed time, counted from before launch, must reach 2000 ms.
		assertTrue(System.currentTimeMillis() - start >= 2000);
	}

	@Test
	public void interruptedSplashStillOpensMainScreen() throws Exception {
		startLauncher();
		// Interrupting cuts the wait short, and the main screen must still open.
		waitThread.interrupt();
		assertOpensMainScreenAndFinishes();
	}
}
