package com.application.kidsnurseryrhymes;

import android.graphics.Bitmap;

/**
 * One story in the main screen's grid: its picture and its title.
 */
public class GridItem_Activity {
	private Bitmap image;
	private String title;

	public GridItem_Activity(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
