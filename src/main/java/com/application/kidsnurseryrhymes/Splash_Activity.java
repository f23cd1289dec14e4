package com.application.kidsnurseryrhymes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.launchesacademy.kissassanbiae.R;

public class Splash_Activity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_activity);
		// Waits 2000 ms in 100 ms steps off the main thread, then, unless the splash was left or
		// destroyed meanwhile, opens the main screen and finishes the splash.
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				while (waited < 2000) {
					try {
						sleep(100);
						waited = waited + 100;
					} catch (InterruptedException e) {

						// An interrupt cuts the wait short but still moves on to the main screen.
						Intent i = new Intent(getApplicationContext(),
								MainActivity.class);
						startActivity(i);
						finish();
						return;
					} catch (Throwable e) {

						// Any other error still opens the main screen before it is rethrown.
						Intent i = new Intent(getApplicationContext(),
								MainActivity.class);
						startActivity(i);
						finish();
						throw e;
					}
				}
				// A splash that the user left, or that was recreated (its new copy waits anew), opens nothing.
				if (isFinishing() || isDestroyed()) {
					return;
				}
				Intent i = new Intent(getApplicationContext(),
						MainActivity.class);
				startActivity(i);
				finish();

			}
		};
		splashThread.start();
	}
}
