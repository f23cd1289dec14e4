/*
 * Shows the about screen: a window without a title bar whose whole content comes from the
 * about_activity layout, and nothing else.
 */
package com.application.kidsnurseryrhymes;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.launchesacademy.kissassanbiae.R;

public class About_Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);
		
	}
}
