/*
 * Opens one story in the player under Robolectric's media player shadow and checks its text,
 * play/pause icon, timers, seek bar, touch seeking and cleanup on leaving. Before each test, every
 * playlist entry is given a duration read from its own WAV resource, and the activity's
 * MediaPlayer is captured. The main looper's virtual clock drives ticks and the end of playback.
 */
package com.application.kidsnurseryrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.launchesacademy.kissassanbiae.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.time.Duration;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SongPlayTest {

	/** The story opened; its audio (asshab_alokhdoud1.wav) lasts 4 s. */
	private static final int POSITION = 2;

	private MediaPlayer player;
	private ActivityController<SongPlay_Activity> controller;
	private SongPlay_Activity song;
	private ImageView playPause;

	/** The media framework is the host's part: it gets each story's length from its own WAV file. */
	@Before
	public void giveEachStoryItsLength() throws Exception {
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		for (int resId : SongPlay_Activity.song_playlist) {
			try (InputStream in = new BufferedInputStream(
					RuntimeEnvironment.getApplication().getResources().openRawResource(resId))) {
				AudioInputStream audio = AudioSystem.getAudioInputStream(in);
				// Frames times 1000 over the frame rate gives milliseconds; for example, 176400
				// frames at 44100 frames per second give 4000 ms.
				int ms = (int) (audio.getFrameLength() * 1000 / audio.getFormat().getFrameRate());
				// The shadow looks up media info by data source, so a played source must take this
				// same resource URI form for its duration to apply.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + pkg + "/" + resId),
						new MediaInfo(ms, 0));
			}
		}
		// Keeps the most recently created MediaPlayer, which is the activity's, so tests can ask
		// whether it plays and where it stands.
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = mediaPlayer);
	}

	/** Opens the player as the main screen does, by tapping the story's cell. */
	private void openStory() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		GridView grid = main.findViewById(R.id.gridview);
		// Opening through the grid tap gives the player the same intent a user's tap builds.
		grid.performItemClick(grid.getChildAt(POSITION), POSITION, POSITION);
		Intent open = shadowOf(main).getNextStartedActivity();
		controller = Robolectric.buildActivity(SongPlay_Activity.class, open).setup();
		song = controller.get();
		playPause = song.findViewById(R.id.imgbtnplypause);
	}

	private String text(int id) {
		return ((TextView) song.findViewById(id)).getText().toString();
	}

	private void assertIcon(int drawable) {
		assertEquals(drawable, shadowOf(playPause.getDrawable()).getCreatedFromResId());
	}

	private static void wait(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void playerShowsTheStoryAndPlaysPausesAndEnds() {
		openStory();
		assertEquals("Asshab Al Okhdoud 1", text(R.id.text_heading));
		assertTrue(text(R.id.text_songyrics).contains("Al Okhdoud 1"));
		assertFalse(text(R.id.text_songyrics).contains("<br>"));

		playPause.performClick();
		assertTrue(player.isPlaying());
		assertIcon(R.drawable.pause_btn);
		assertEquals("00.04", text(R.id.xendtimer));

		wait(2000);
		assertEquals("00.02", text(R.id.xstarttimer));
		// After 2000 of 4000 ms, half the story has played, which the bar shows as 50.
		assertEquals(50, ((SeekBar) song.findViewById(R.id.seekBar1)).getProgress());

		playPause.performClick();
		assertFalse(player.isPlaying());
		assertIcon(R.drawable.play_btn);
		// Pausing starts an animation on the elapsed timer, and the next resume clears it.
		assertNotNull(song.findViewById(R.id.xstarttimer).getAnimation());

		playPause.performClick();
		assertNull(song.findViewById(R.id.xstarttimer).getAnimation());
		// 2000 ms already played plus 2500 ms more passes the 4000 ms end, so playback has
		// completed and the icon is back to play.
		wait(2500);
		assertFalse(player.isPlaying());
		assertIcon(R.drawable.play_btn);
	}

	@Test
	public void homeGoesBackAndAboutOpensAboutScreen() {
		openStory();
		song.findViewById(R.id.about_uspla).performClick();
		assertEquals(About_Activity.class.getName(),
				shadowOf(song).getNextStartedActivity().getComponent().getClassName());
		song.findViewById(R.id.ximgvwHome).performClick();
		assertTrue(song.isFinishing());
	}

	private void touchBarAt(int progress) {
		SeekBar bar = song.findViewById(R.id.seekBar1);
		bar.setProgress(progress);
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// Idling after the touch lets any work it posts run before the caller reads the player's
		// position.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void touchingTheBarSeeksOnlyWhilePlaying() {
		openStory();
		touchBarAt(50);
		// Nothing is playing yet, so the touch leaves the position at 0.
		assertEquals(0, player.getCurrentPosition());

		playPause.performClick();
		touchBarAt(50);
		// While playing, progress 50 on a 4000 ms story seeks to 2000 ms.
		assertEquals(2000, player.getCurrentPosition());
	}

	@Test
	public void leavingWhilePlayingReleasesThePlayerAndStopsTheTicks() {
		openStory();
		playPause.performClick();
		wait(1500);
		// A pause and resume within a tick's second leaves the earlier tick queued too.
		playPause.performClick();
		playPause.performClick();
		controller.pause().stop().destroy();
		// END is the shadow's state after release, so destroying the activity released the player.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		wait(5000);
		// Five virtual seconds after leaving, the timer still shows the value from before, so no
		// queued tick updated it.
		assertEquals("00.01", text(R.id.xstarttimer));
	}
}
