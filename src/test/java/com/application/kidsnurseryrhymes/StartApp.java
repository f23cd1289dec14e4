package com.application.kidsnurseryrhymes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.launchesacademy.kissassanbiae.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric, its host here, as a user does: the manifest's launcher
 * activity, then the activity that it opens; prints what the main screen shows. Not one of the
 * tests (surefire leaves it out); the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity splash = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().startsWith(splash.getClass().getName() + "$")) {
				thread.join();
			}
		}
		Activity main = launch(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();

		GridView grid = main.findViewById(R.id.gridview);
		System.out.println(main.getClass().getSimpleName() + ": " + grid.getCount() + " stories, "
				+ grid.getNumColumns() + " grid columns");
		for (int i = 0; i < grid.getCount(); i++) {
			System.out.println((i + 1) + ". " + ((GridItem_Activity) grid.getItemAtPosition(i)).getTitle());
		}
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		System.out.println("Started " + activity.getSimpleName());
		return Robolectric.buildActivity(activity, intent).setup().get();
	}
}
