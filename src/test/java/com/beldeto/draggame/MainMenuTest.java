/*
 * Robolectric tests of the main menu. They cover its three game buttons; the options menu's
 * settings, share and rate items; the exit dialog shown on back; and the confetti over the falling
 * buttons. Each test builds a fresh, resumed MainActivity and follows the activities it starts
 * through their recorded intents.
 */
package com.beldeto.draggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.beldeto.draggame";
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() {
		Host.mediaInfo();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		main = controller.get();
	}

	@Test
	public void eachGameButtonOpensTheCardSetsAndEachCardSetItsGame() {
		// Indexed by mode - 1: buttons 1, 2 and 3 open the drag game, the lines game and the
		// memory grid, each through card set 4.
		Class<?>[] games = { Game.class, MultiGame.class, GeneralGrid.class };
		for (int mode = 1; mode <= 3; mode++) {
			// Calls the button handler directly with the view tagged with the mode number.
			main.recordType(main.findViewById(android.R.id.content).findViewWithTag("" + mode));
			assertTrue(main.clickSound.isPlaying());
			assertEquals(mode, GameConfig.gameMode);
			TypeGrid cardSets = Host.next(main, TypeGrid.class);
			Host.click(cardSets, "4");
			assertEquals(4, GameConfig.gridType);
			assertEquals(games[mode - 1].getName(), shadowOf(cardSets).getNextStartedActivity().getComponent().getClassName());
			// Lets the 100 ms click sound finish before the next button.
			Host.idleFor(200);
		}
	}

	@Test
	public void settingsMuteAndGridSizeReachTheGames() {
		shadowOf(main).clickMenuItem(R.id.settings);
		PrefsActivity prefs = Host.next(main, PrefsActivity.class);
		ListPreference size = (ListPreference) prefs.findPreference("gamepref");
		// The default size reads 4 X 5, and value 2 turns it into 4 X 4.
		assertEquals("4 X 5", size.getSummary());
		size.setValue("2");
		assertEquals("4 X 4", size.getSummary().toString());
		PreferenceManager.getDefaultSharedPreferences(main).edit().putBoolean("mute", true).commit();
		// The mute and size preferences are read when a game button is clicked; the click sets
		// GameConfig and keeps the click sound silent.
		Host.click(main, "3");
		assertFalse(main.clickSound.isPlaying());
		assertTrue(GameConfig.muted);
		assertEquals(4, GameConfig.gridRows);
		assertEquals(4, GameConfig.gridColumns);
	}

	@Test
	public void shareOpensTheChooserWithTheInvitation() {
		shadowOf(main).clickMenuItem(R.id.share);
		ShareActivity share = Host.next(main, ShareActivity.class);
		Intent chooser = shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE));
		// The share screen finishes itself once it has started the chooser.
		assertTrue(share.isFinishing());
	}

	@Test
	public void rateOpensTheStorePage() {
		shadowOf(main).clickMenuItem(R.id.rate);
		assertStorePage(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void backAsksAndEachButtonDoesItsPart() {
		AlertDialog dialog = back();
		// Neutral only closes the dialog: the menu neither finishes nor starts anything.
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		assertNull(shadowOf(main).getNextStartedActivity());
		// Positive opens the store page but leaves the menu open; negative finishes it.
		click(back(), DialogInterface.BUTTON_POSITIVE);
		assertStorePage(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
		click(back(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void confettiShowsWhenTheButtonsHaveFallenAndOnComingBack() {
		ViewGroup content = main.findViewById(android.R.id.content);
		// Before the confetti view is added, the content holds only the layout.
		int views = 1;
		assertParticleOver(content, views, main.findViewById(R.id.vegetable));
		// Three seconds later the confetti view is gone again.
		Host.idleFor(3000);
		assertEquals(views, content.getChildCount());
		// Pausing and resuming shows the confetti again.
		controller.pause().resume();
		assertParticleOver(content, views, main.findViewById(R.id.vegetable));
	}

	private AlertDialog back() {
		main.onBackPressed();
		// Robolectric keeps the last AlertDialog that was shown.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Runs the work that the button click left on the main looper.
		Host.idle();
	}

	private static void assertStorePage(Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(STORE, intent.getDataString());
	}

	private static void assertParticleOver(ViewGroup content, int views, View anchor) {
		Host.idle();
		assertEquals(views + 1, content.getChildCount());
		// The new view is added after the existing children, at index views.
		View particle = content.getChildAt(views);
		assertTrue(particle instanceof ImageView);
		int[] at = new int[2];
		int[] anchorAt = new int[2];
		particle.getLocationInWindow(at);
		anchor.getLocationInWindow(anchorAt);
		// The particle's top must lie within the anchor's vertical extent, between its top and its
		// bottom.
		assertTrue(at[1] >= anchorAt[1] && at[1] < anchorAt[1] + anchor.getHeight());
	}
}
