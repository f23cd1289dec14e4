/*
 * Drives the main screen under Robolectric and checks what a user sees and triggers: the story
 * grid and how its cells are sized, taps that open the player, the about and share buttons, and
 * the quit dialog that Back opens. Each test starts from a freshly set-up activity whose main
 * looper has been idled. Started activities are read back from the shadow instead of being
 * launched.
 */
package com.application.kidsnurseryrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.launchesacademy.kissassanbiae.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;
	private GridView grid;
	private GridAdapter_Activity adapter;

	@Before
	public void startMainScreen() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Running the queued main-thread work lets layout happen, so the grid's listener has set
		// the column count and cell height before any test reads them.
		shadowOf(Looper.getMainLooper()).idle();
		grid = main.findViewById(R.id.gridview);
		adapter = (GridAdapter_Activity) grid.getAdapter();
	}

	@Test
	public void gridShowsTheStoriesInOrderAndListenerSizesTheCells() {
		Resources res = main.getResources();
		// The loop below indexes the player's playlist from 0 to 23, so the playlist must hold at
		// least as many entries as the grid.
		assertEquals(24, adapter.getCount());
		for (int i = 0; i < 24; i++) {
			// The grid position indexes the player's arrays: each title names its story's audio.
			assertEquals(res.getResourceEntryName(SongPlay_Activity.song_playlist[i]),
					adapter.getItem(i).getTitle());
		}

		int photo = res.getDimensionPixelSize(R.dimen.photo_size);
		int spacing = res.getDimensionPixelSize(R.dimen.photo_spacing);
		// The column count is the number of whole photo-plus-spacing widths that fit across the
		// grid; a 480 px grid with 100 px photos and 10 px spacing gives 480 / 110 = 4 columns.
		int columns = grid.getWidth() / (photo + spacing);
		assertTrue(columns > 0);
		assertEquals(columns, adapter.getNumColumns());

		View cell = grid.getChildAt(1);
		// A cell's height is the column width less the spacing; with the numbers above, 480 / 4 -
		// 10 = 110 px.
		assertEquals(grid.getWidth() / columns - spacing, cell.getHeight());
		assertEquals("alaaaziz", ((TextView) cell.findViewById(R.id.item_text)).getText().toString());
		BitmapDrawable picture = (BitmapDrawable) ((ImageView) cell.findViewById(R.id.item_image)).getDrawable();
		// This compares identity, not equality: the image view must hold the very bitmap object
		// that the adapter item carries.
		assertTrue(picture.getBitmap() == adapter.getItem(1).getImage());
		assertNotNull(picture.getBitmap());
	}

	@Test
	@Config(qualifiers = "w80dp")
	public void listenerLeavesAdapterAloneWhenGridIsNarrowerThanOnePhoto() {
		// The w80dp qualifier makes the grid narrower than one photo plus spacing, so the width
		// division gives zero; a positive width shows that layout did run.
		assertTrue(grid.getWidth() > 0);
		assertEquals(0, adapter.getNumColumns());
		// With no height set, the adapter keeps each cell's inflated layout params, so the height
		// stays wrap_content.
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, grid.getChildAt(0).getLayoutParams().height);
	}

	@Test
	public void tappingACellOpensThePlayerAtItsPosition() {
		grid.performItemClick(grid.getChildAt(2), 2, adapter.getItemId(2));
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(SongPlay_Activity.class.getName(), next.getComponent().getClassName());
		// The -1 default tells a missing extra apart from position 0.
		assertEquals(2, next.getIntExtra("position", -1));
	}

	@Test
	public void aboutButtonOpensAboutScreen() {
		main.findViewById(R.id.about_us).performClick();
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(About_Activity.class.getName(), next.getComponent().getClassName());
		About_Activity about = Robolectric.buildActivity(About_Activity.class, next).setup().get();
		View shown = ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(((TextView) shown).length() > 0);
	}

	@Test
	public void shareSendsTheStoreLinkAsPlainText() {
		main.findViewById(R.id.shareimg).performClick();
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)
				.contains("details?id=" + main.getPackageName()));
	}

	/** Presses Back, checks the quit dialog and taps one of its buttons. */
	private void pressBackAndTap(int button) {
		// Back must be reported as handled, and the latest dialog must be the quit prompt titled
		// with the app name.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Are You Sure You Want To Quit?", shadowOf(dialog).getMessage().toString());
		assertEquals(main.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		dialog.getButton(button).performClick();
		// Idling runs whatever the button click posted, so callers see its effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAsksToQuitAndYesFinishes() {
		pressBackAndTap(AlertDialog.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void rateAppOpensTheStoreOrElseItsWebPage() {
		pressBackAndTap(AlertDialog.BUTTON_NEGATIVE);
		// Every started intent is recorded by default, so the first tap yields the market: URI.
		assertEquals(Uri.parse("market://details?id=" + main.getPackageName()),
				shadowOf(main).getNextStartedActivity().getData());

		// Where no app handles market:, the web page opens instead.
		Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + main.getPackageName());
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
		// With checks on, starting an intent that no activity resolves throws instead of being
		// recorded, so the market: intent fails and the web address, now resolved by the browser
		// registered above, is started instead.
		shadowOf(main.getApplication()).checkActivities(true);
		pressBackAndTap(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(web, shadowOf(main).getNextStartedActivity().getData());
	}
}
