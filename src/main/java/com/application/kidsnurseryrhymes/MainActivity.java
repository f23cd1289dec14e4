/*
 * Builds the home screen: a grid of 24 picture tiles, a banner ad, an about button and a share
 * button, and preloads an interstitial ad that is shown on quitting. Each tile's bitmap and label
 * go into gridArray, whose order must match the arrays in SongPlay_Activity, because a tapped tile
 * passes only its index. After layout, a listener sizes the grid's columns and item height from
 * the grid's measured width. The back key is intercepted to confirm quitting or to open the app's
 * store page for rating.
 */
package com.application.kidsnurseryrhymes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.launchesacademy.kissassanbiae.R;

import java.util.ArrayList;

public class MainActivity extends Activity {
	/**
	 * Pixel sizes read from dimension resources in onCreate; they feed the column calculation in
	 * the layout listener.
	 */
	private int mPhotoSize, mPhotoSpacing;
	GridView gridlsv;
	ImageView imgabout, imgshare;
	GridAdapter_Activity adapter;
	private AdView mAdView;
	/**
	 * Loaded in onCreate and used only from the quit dialog, and only if loading has finished by
	 * then.
	 */
	private InterstitialAd mInterstitial;

	/**
	 * Tiles in display order; a tile's index in this list is the position sent to
	 * SongPlay_Activity, so it must stay aligned with that class's three arrays.
	 */
	ArrayList<GridItem_Activity> gridArray = new ArrayList<GridItem_Activity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.mainscreen_activity);


		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(
				R.string.admob_publisher_interstitial_id));
		AdRequest adRequest1 = new AdRequest.Builder().build();
		mInterstitial.loadAd(adRequest1);

		// Each drawable is decoded up front on the main thread, and gridArray keeps references to
		// all 24 bitmaps while this screen exists.
		Bitmap Icon1 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.adam);
		Bitmap Icon2 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.alaaaziz);
		Bitmap Icon3 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.asshab_alokhdoud1);
		Bitmap Icon4 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.asshab_alokhdoud2);
		Bitmap Icon5 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.bakarat_bani_israel);
		Bitmap Icon6 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.chouaib);
		Bitmap Icon7 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.daoud);
		Bitmap Icon8 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.doulkifl);
		Bitmap Icon9 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.houd);
		Bitmap Icon10 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.ibrahim);
		Bitmap Icon11 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.idriss);
		Bitmap Icon12 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.ilyass_wa_lyassaa);
		Bitmap Icon19 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.isshaq_wa_issmail);
		Bitmap Icon20 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.kabil_wa_habil);
		Bitmap Icon21 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mohamad1);
		Bitmap Icon22 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.mohamad2);
		Bitmap Icon23 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.naml_soulaiman);
		Bitmap Icon24 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.sahib_al_janatayn);
		Bitmap Icon25 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.salih);
		Bitmap Icon26 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.soulaiman);
		Bitmap Icon27 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.talout_wa_jalout);
		Bitmap Icon28 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.yaakoub);
		Bitmap Icon29 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.youness);
		Bitmap Icon30 = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.zakariae_wa_yahya);

		
		// The Icon variable numbers skip 13 to 18; only the order of these add calls decides each
		// tile's position. For example, kabil_wa_habil is added 14th, so it gets position 13,
		// which is Kabil And Habil Story in song_heading.
		gridArray.add(new GridItem_Activity(Icon1, "adam"));
		gridArray.add(new GridItem_Activity(Icon2, "alaaaziz"));
		gridArray.add(new GridItem_Activity(Icon3, "asshab_alokhdoud1"));
		gridArray.add(new GridItem_Activity(Icon4, "asshab_alokhdoud2"));
		gridArray.add(new GridItem_Activity(Icon5, "bakarat_bani_israel"));
		gridArray.add(new GridItem_Activity(Icon6, "chouaib"));
		gridArray.add(new GridItem_Activity(Icon7, "daoud"));
		gridArray.add(new GridItem_Activity(Icon8, "doulkifl"));
		gridArray.add(new GridItem_Activity(Icon9, "houd"));
		gridArray.add(new GridItem_Activity(Icon10, "ibrahim"));
		gridArray.add(new GridItem_Activity(Icon11, "idriss"));
		gridArray.add(new GridItem_Activity(Icon12, "ilyass_wa_lyassaa"));
		gridArray.add(new GridItem_Activity(Icon19, "isshaq_wa_issmail"));
		gridArray.add(new GridItem_Activity(Icon20, "kabil_wa_habil"));
		gridArray.add(new GridItem_Activity(Icon21, "mohamad1"));
		gridArray.add(new GridItem_Activity(Icon22, "mohamad2"));
		gridArray.add(new GridItem_Activity(Icon23, "naml_soulaiman"));
		gridArray.add(new GridItem_Activity(Icon24, "sahib_al_janatayn"));
		gridArray.add(new GridItem_Activity(Icon25, "salih"));
		gridArray.add(new GridItem_Activity(Icon26, "soulaiman"));
		gridArray.add(new GridItem_Activity(Icon27, "talout_wa_jalout"));
		gridArray.add(new GridItem_Activity(Icon28, "yaakoub"));
		gridArray.add(new GridItem_Activity(Icon29, "youness"));
		gridArray.add(new GridItem_Activity(Icon30, "zakariae_wa_yahya"));

		gridlsv = findViewById(R.id.gridview);

		imgabout = findViewById(R.id.about_us);
		imgshare = findViewById(R.id.shareimg);
		// Column count and item height are left for the layout listener to set once the grid has a
		// width.
		adapter = new GridAdapter_Activity(MainActivity.this,
				R.layout.gridphoto_item, gridArray);

		gridlsv.setAdapter(adapter);

		mPhotoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
		mPhotoSpacing = getResources().getDimensionPixelSize(
				R.dimen.photo_spacing);

		// Once the grid is laid out, derive column count and item height from its width
		gridlsv.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// The body runs only while the adapter reports zero columns, so later
						// layout passes do not resize the grid again.
						if (adapter.getNumColumns() == 0) {
							// Integer division rounds down. For example, a 720 px width
							// with a 100 px photo and 8 px spacing gives 720 / 108 = 6 columns.
							final int numColumns = gridlsv
									.getWidth()
									/ (mPhotoSize + mPhotoSpacing);

							// A grid narrower than one photo plus its spacing, including width 0
							// before layout, gives 0 columns. Skipping then avoids dividing by
							// zero below, and the next layout pass tries again.
							if (numColumns > 0) {
								// Each column's share of the width, minus the spacing, becomes the
								// item height: with 720 px and 6 columns, 720 / 6 - 8 = 112 px.
								final int columnWidth = (gridlsv.getWidth() / numColumns)
										- mPhotoSpacing;
								adapter.setNumColumns(numColumns);
								adapter.setItemHeight(columnWidth);
							}

						}

					}
				});

		gridlsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the tile index travels in the intent; SongPlay_Activity looks up the title,
				// lyrics and audio by that index.
				Intent intentplay = new Intent(getApplicationContext(),
						SongPlay_Activity.class);
				intentplay.putExtra("position", position);
				// Logs the tapped index at error level under the tag "position".
				Log.e("position", "" + position);
				startActivity(intentplay);

			}
		});

	
		imgabout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentabout = new Intent(getApplicationContext(),
						About_Activity.class);
				startActivity(intentabout);
			}
		});
		imgshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Plain-text send intent carrying a store link built from getPackageName(), so the
				// link points at whatever package this build is installed as.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"I Would Like to Share With You.You Can Download This Application from PlayStore \n https://play.google.com/store/apps/details?id="
										+ getPackageName());
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
			}

		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean cmdSuper = false;

		// Only the back key is handled here, by opening a quit dialog; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder alert = new AlertDialog.Builder(this);
			alert.setTitle(getString(R.string.app_name));
			alert.setIcon(R.drawable.app_icon);
			alert.setMessage("Are You Sure You Want To Quit?");

			alert.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog,
								int whichButton) {
							// Shows the interstitial only if it has finished loading; finish()
							// runs either way, so quitting never waits on the ad.
							if (mInterstitial.isLoaded()) {
								mInterstitial.show();
							}
							finish();
						}
					});
			alert.setNegativeButton("Rate App",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							String appName = getPackageName();
							// Tries the market: scheme first. If no installed app handles it,
							// startActivity throws ActivityNotFoundException and the web store
							// page is opened instead.
							try {
								startActivity(new Intent(Intent.ACTION_VIEW,
										Uri.parse("market://details?id="
												+ appName)));
							} catch (ActivityNotFoundException anfe) {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id="
												+ appName)));
							}

						}
					});

			alert.show();
			// Returning true marks the back key as consumed, so the activity is not finished
			// unless the user taps Yes.
			cmdSuper = true;
		} else {
			cmdSuper = super.onKeyDown(keyCode, event);
		}
		return cmdSuper;
	}

}
