/*
 * Plays one story chosen by an index in the launching intent, showing its title, its lyrics as
 * text and a seek bar with elapsed and total times. The index selects the same entry in three
 * parallel 24-entry arrays, so these arrays and the home grid must keep one order. The play button
 * toggles a MediaPlayer made from a raw resource. Each toggle refreshes the total time and starts
 * a once-a-second handler chain that moves the seek bar and the elapsed time while audio plays,
 * and onDestroy releases the player and cancels the pending tick.
 */
package com.application.kidsnurseryrhymes;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.launchesacademy.kissassanbiae.R;

public class SongPlay_Activity extends Activity {

	public static String[] song_heading = { "Adam Story",
			"The Story Of Al Alaaziz", "Asshab Al Okhdoud 1",
			"Asshab Al Okhdoud 2", "Bakarat Bani Israel", "Chouaib Story",
			"Daoud Story", "Doulkifl Story", "Houd Story", "Ibrahim Story",
			"Idriss Story", "Ilyass and Lyassaa Story",
			"Isshaq And Issmail Story", "Kabil And Habil Story",
			"Mohamad Peace Be Upon Him 1", "Mohamad Peace Be Upon Him 2",
			"Naml Soulaiman", "Sahib Aljanatayn", "Salih", "Soulaiman",
			"Talout And Jalout", "Yaakoub", "Youness", "Zakariae And Yahya" };

	/**
	 * Lyrics are HTML fragments; each <br> becomes a line break when parsed in onCreate.
	 */
	public static String[] song_lyrics = { "   Adam    <br> Story ;   <br>  ",
			"The Story Of ,    <br>   Alaaziz",
			" Asshab   <br>  Al Okhdoud 1 .   <br>  ",
			" Asshab Alokhdoud   <br> 2  ", "bakarat bani israel ",
			"Chouaib Story.", "Daoud Story .", "Doulkifl Story.",
			"Houd Story.", "Ibrahim Story  ", "Idriss Story ",
			"Ilyass and Lyassaa Story", "Isshaq And Issmail Story.   <br>   ",
			"Kabil And Habil Story", "Mohamad Peace Be Upon Him 1",
			"Mohamad Peace Be Upon Him 2", "Naml Soulaiman Story.",
			"Sahib Aljanatayn Story.", "Salih Story", "Soulaiman Story.",
			"Talout And Jalout.", "Yaakoub  <br>  ", "Youness.",
			"Zakariae And Yahya" };

	/**
	 * Raw audio resource for each position; MediaPlayer.create opens the one at the chosen index.
	 */
	public static int[] song_playlist = { R.raw.adam, R.raw.alaaaziz,
			R.raw.asshab_alokhdoud1, R.raw.asshab_alokhdoud2,
			R.raw.bakarat_bani_israel, R.raw.chouaib, R.raw.daoud,
			R.raw.doulkifl, R.raw.houd, R.raw.ibrahim, R.raw.idriss,
			R.raw.ilyass_wa_lyassaa, R.raw.isshaq_wa_issmail,
			R.raw.kabil_wa_habil, R.raw.mohamad1, R.raw.mohamad2,
			R.raw.naml_soulaiman, R.raw.sahib_al_janatayn, R.raw.salih,
			R.raw.soulaiman, R.raw.talout_wa_jalout, R.raw.yaakoub,
			R.raw.youness, R.raw.zakariae_wa_yahya };
	 SeekBar seekbar;
	TextView txttitle, txtsong, txtstarttime, txtendtime;

	private MediaPlayer mediaPlayer;
	/**
	 * Set from getDuration on each play-button press and 0 before the first press; the seek
	 * handler reads it only while audio is playing, which needs a press first.
	 */
	private int mediaFileLengthInMilliseconds;

	/**
	 * Created on the main thread with the activity, so progress ticks run there and may update
	 * views.
	 */
	private final Handler handler = new Handler();
	ImageView imgplay, imghome, imgabout, imgdownload;
	int position;
	/**
	 * The currently posted tick, kept so that a newer chain or onDestroy can cancel it.
	 */
	Runnable progressUpdate;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.songplay_activity);

		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		txttitle = findViewById(R.id.text_heading);
		txtsong = findViewById(R.id.text_songyrics);
		txtstarttime = findViewById(R.id.xstarttimer);
		txtendtime = findViewById(R.id.xendtimer);
		seekbar = findViewById(R.id.seekBar1);
		imgplay = findViewById(R.id.imgbtnplypause);
		imgabout = findViewById(R.id.about_uspla);
		imghome = findViewById(R.id.ximgvwHome);

		Intent i = getIntent();
		// Indexes all three arrays; a value outside 0 to 23 would throw
		// ArrayIndexOutOfBoundsException.
		position = i.getExtras().getInt("position");
		txttitle.setText(song_heading[position]);
		// Html.fromHtml turns each <br> into a newline and collapses runs of spaces; toString
		// keeps only the text.
		String formattedString = Html.fromHtml(song_lyrics[position]).toString();
		txtsong.setText(formattedString);

		// create returns an already prepared player, so start() can be called directly from the
		// button.
		mediaPlayer = MediaPlayer.create(SongPlay_Activity.this,
				song_playlist[position]);
		// Only wires up the play button; nothing plays until the button is tapped.
		play();
		
		imgabout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intentabo = new Intent(getApplicationContext(),
						About_Activity.class);
				startActivity(intentabo);

			}
		});
		imghome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});

		seekbar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				/** Seekbar onTouch event handler. Method which seeks MediaPlayer to seekBar position */

				if (mediaPlayer.isPlaying()) {
					SeekBar sb = (SeekBar) v;
					// The seek target is the bar's percentage of the length: for 185000 ms at
					// progress 50, (185000 / 100) * 50 = 92500 ms.
					int playPositionInMilliseconds = (mediaFileLengthInMilliseconds / 100)
							* sb.getProgress();
					mediaPlayer.seekTo(playPositionInMilliseconds);
				}
				// Returning false leaves the touch to the SeekBar, so the thumb still moves; while
				// paused, only the thumb moves and the audio position stays put.
				return false;
			}
		});
		/** Updates the SeekBar secondary progress by the buffering percentage */
		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				seekbar.setSecondaryProgress(percent);
			}
		});
		/** Method which called when song playing is complete*/
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Only resets the icon; the next progress tick sees playback stopped and schedules
				// no further tick.
				imgplay.setImageResource(R.drawable.play_btn);
				
			}
		});
		

	}
	public void play() {

		imgplay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				mediaFileLengthInMilliseconds = mediaPlayer.getDuration();
				// For example, 185000 ms gives 185 % 60 = 5 s and 3 min, shown as 03.05; minutes
				// wrap at 60, so hours are not shown.
				int sec = mediaFileLengthInMilliseconds / 1000 % 60;
				int min = mediaFileLengthInMilliseconds / (60 * 1000) % 60;
				String timer = pad(min) + "." + pad(sec);

				txtendtime.setText(timer);

				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					imgplay.setImageResource(R.drawable.pause_btn);

					// Stops the blink started on pause, so the elapsed time shows steadily while
					// playing.
					txtstarttime.clearAnimation();
				} else {
					mediaPlayer.pause();
					// Fades the elapsed time in over 100 ms, over and over, until it is cleared on
					// the next resume.
					Animation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(100); // You can manage the time of the
											// blink with this parameter
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					txtstarttime.startAnimation(anim);
					imgplay.setImageResource(R.drawable.play_btn);
				}
				// Called after both branches: on start it begins the tick chain, and on pause it
				// only records the current progress.
				primarySeekBarProgressUpdater();
			}
		});

	}

	/** This method updates the SeekBar primary progress by current song playing position */
	private void primarySeekBarProgressUpdater() {
		// Percentage of "was playing" / "song length"
		seekbar.setProgress((int) (((float) mediaPlayer.getCurrentPosition() / mediaFileLengthInMilliseconds) * 100));
		// A new tick is scheduled only while audio is playing, so the chain ends after a pause or
		// on completion.
		if (mediaPlayer.isPlaying()) {
			// Drops a tick still queued from before a pause, so one chain runs and onDestroy removes it.
			handler.removeCallbacks(progressUpdate);
			progressUpdate = new Runnable() {
				@Override
				public void run() {
					// Schedules the next tick one second ahead through postDelayed rather than
					// nesting calls on the stack, then refreshes the elapsed time.
					primarySeekBarProgressUpdater();
					int milliseconds = mediaPlayer.getCurrentPosition();

					int sec = milliseconds / 1000 % 60;
					int min = milliseconds / (60 * 1000) % 60;
					String timer = pad(min) + "." + pad(sec);

					txtstarttime.setText(timer);

				}
			};
			handler.postDelayed(progressUpdate, 1000);
		}
	}

	private String pad(int value) {
		// Zero-pads to two digits: 7 gives 07 and 12 gives 12; the inputs here are always 0 to 59.
		return ((value >= 10) ? (String.valueOf(value)) : ("0" + String
				.valueOf(value)));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mediaPlayer.stop();
		mediaPlayer.release();
		mediaPlayer = null;
		// Runs on the main thread like the ticks, so no tick can run between the release above and
		// this removal.
		handler.removeCallbacks(progressUpdate);

	}
}
