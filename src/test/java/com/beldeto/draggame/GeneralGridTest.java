/*
 * Robolectric tests of the memory grid, opened through the menus with stored mute and grid-size
 * preferences. They find cards through cardGrid and tap the question images. Through pair they
 * wait for the pair check, then read the score, found and tries texts, the views' visibility and
 * the MediaPlayer states. In every grid the tests pair value v with value v plus half the cell
 * count.
 */
package com.beldeto.draggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class GeneralGridTest {
	@Before
	public void setUp() {
		Host.mediaInfo();
		// GameConfig.muted is static and outlives each test, so it is reset before every one.
		GameConfig.muted = false;
	}

	/** The memory game from the menus, with the "gamepref" grid size and the "mute" preference. */
	private static GeneralGrid open(String set, String size, boolean mute) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("gamepref", size).putBoolean("mute", mute).commit();
		// Menu button 3 opens the memory grid; the idle runs the work it posted at start.
		GeneralGrid g = Host.open("3", set, GeneralGrid.class);
		Host.idle();
		return g;
	}

	/** The cell that holds card value v. */
	private static int cell(GeneralGrid g, int v) {
		int i = 0;
		// cardGrid is indexed by column, then row, so cell i is column i % columnCount of row i /
		// columnCount; with 4 columns, cell 6 is column 2 of row 1. The loop stops at the first
		// cell holding v.
		while (g.cardGrid[i % GeneralGrid.columnCount][i / GeneralGrid.columnCount] != v)
			i++;
		return i;
	}

	private static void tap(GeneralGrid g, int cell) {
		g.questionImages[cell].performClick();
	}

	/** Taps cells a and b and waits for the pair check that the timer posts. */
	private static void pair(GeneralGrid g, int a, int b) throws InterruptedException {
		int tries = g.tries;
		tap(g, a);
		tap(g, b);
		// Polls up to 300 times, 10 ms apart (about 3 seconds), running the main looper each time
		// until tries changes.
		for (int i = 0; i < 300 && g.tries == tries; i++) {
			Thread.sleep(10);
			Host.idle();
		}
		// Each pair counts two tries, as the final 20 tries after 10 pairs show.
		assertEquals(tries + 2, g.tries);
	}

	private static String text(android.widget.TextView view) {
		return view.getText().toString();
	}

	@Test
	public void aWholeGameIsWonAndTheScreenClosesItself() throws Exception {
		// Size 3 gives 20 cells, so values 0 to 9 pair with values 10 to 19.
		GeneralGrid g = open("1", "3", false);
		assertEquals(20, g.questionImages.length);
		for (int v = 0; v < 10; v++) {
			pair(g, cell(g, v), cell(g, v + 10));
			Host.idleFor(800);
			// The clap sound starts only with the tenth and last pair.
			assertEquals(v == 9, shadowOf(g.clapSound).getState() != State.PREPARED);
		}
		long won = System.currentTimeMillis();
		// Ten matched pairs at 100 each give 1000.
		assertEquals("Score: 1000", text(g.scoreText));
		assertTrue(text(g.foundText).endsWith("20/20"));
		assertEquals("Tries : 20", text(g.triesText));
		for (View v : g.questionImages)
			assertEquals(View.INVISIBLE, v.getVisibility());
		// The game clock stops with the win.
		assertFalse(g.timerHandler.hasCallbacks(g.timerTick));
		assertFalse(g.isFinishing());
		while (!g.isFinishing() && System.currentTimeMillis() - won < 8000) {
			Thread.sleep(50);
			Host.idle();
		}
		assertTrue(g.isFinishing());
		// The screen closes on its own between 4 and 8 seconds after the last pair.
		assertTrue(System.currentTimeMillis() - won > 4000);
	}

	@Test
	public void aMissFlipsBackAndCostsTenButNeverGoesUnderZero() throws Exception {
		GeneralGrid g = open("2", "2", false);
		// The clock starts only once the first pair has been taken.
		assertFalse(g.timerHandler.hasCallbacks(g.timerTick));
		int a = cell(g, 0), b = cell(g, 1);
		pair(g, a, b);
		assertTrue(g.timerHandler.hasCallbacks(g.timerTick));
		Host.idleFor(500);
		// A miss would cost 10, but the score stays at 0 rather than going below it.
		assertEquals("Score: 0", text(g.scoreText));
		for (int c : new int[] { a, b }) {
			assertEquals(View.VISIBLE, g.questionImages[c].getVisibility());
			assertEquals(View.INVISIBLE, g.faceImages[c].getVisibility());
		}
		// In a 16-cell grid value 0 pairs with 8, so a now matches for 100. b, with value 1
		// against value 10, misses and costs 10, which leaves 90.
		pair(g, a, cell(g, 8));
		Host.idleFor(800);
		pair(g, b, cell(g, 10));
		Host.idleFor(500);
		assertEquals("Score: 90", text(g.scoreText));
		// b flipped back after the miss and stays in play.
		assertEquals(View.VISIBLE, g.questionImages[b].getVisibility());
	}

	@Test
	public void tapsAreIgnoredDuringTheFallAndWhileAPairIsChecked() throws Exception {
		GeneralGrid g = open("1", "2", false);
		int a = cell(g, 0), b = cell(g, 1), c = cell(g, 2);
		// Clears readiness before the fall runs again, so taps during the fall are ignored.
		g.gameReady = false;
		g.applyFallAnimation();
		tap(g, a);
		assertEquals(-1, g.revealedIds[a]);
		// Idling ends the animation, whose listener sets the grid ready.
		Host.idle();
		tap(g, a);
		// a is tapped again inside pair. With value 1, b makes a miss, and b stays the second pick
		// until the flip-back clears both picks.
		pair(g, a, b);
		assertSame(g.questionImages[b], g.secondPick.view);
		assertEquals("Score: 0", text(g.scoreText));
		tap(g, c);
		// A tap during the pending flip-back is ignored; 500 ms later the same tap becomes the
		// first pick and reveals the face for value 2.
		assertEquals(-1, g.revealedIds[c]);
		Host.idleFor(500);
		tap(g, c);
		assertSame(g.questionImages[c], g.firstPick.view);
		assertEquals(g.pairImageIds[2], g.revealedIds[c]);
	}

	@Test
	public void theCardSetChoosesFacesAndSounds() throws Exception {
		int[] l = GameConfig.leftPictureIds, r = GameConfig.rightPictureIds, p = GameConfig.pictureIds;
		Integer[] q = GameConfig.questionSoundIds, w = GameConfig.answerSoundIds;
		// For each set: the faces for values under 8, the faces for values 8 and over, then the
		// sound table for each of those halves.
		Object[][] sets = { { l, r, q, q }, { r, l, q, q }, { l, p, q, w }, { r, p, q, w } };
		for (int s = 0; s < 4; s++) {
			GeneralGrid g = open("" + (s + 1), "2", false);
			assertEquals(16, g.questionImages.length);
			int k = 0;
			for (int v = 0; v < 2; v++) {
				int c = cell(g, v * 8);
				tap(g, c);
				assertEquals(State.STARTED, shadowOf(g.clickSound).getState());
				int[] faces = (int[]) sets[s][v];
				// k is the item the first card shows. Its partner must show the same item from the
				// other table, and matchSound must hold that table's sound for k.
				while (v == 0 && faces[k] != g.revealedIds[c])
					k++;
				assertEquals(faces[k], g.revealedIds[c]);
				assertEquals(((Integer[]) sets[s][v + 2])[k].intValue(), shadowOf(g.matchSound).getSourceResId());
			}
		}
	}

	@Test
	public void aMutedGamePlaysNoSound() throws Exception {
		GeneralGrid g = open("3", "2", true);
		tap(g, cell(g, 0));
		// A muted tap creates no match sound at all.
		assertNull(g.matchSound);
		for (int v = 0; v < 8; v++) {
			pair(g, cell(g, v), cell(g, v + 8));
			Host.idleFor(800);
		}
		assertTrue(text(g.foundText).endsWith("16/16"));
		for (MediaPlayer player : new MediaPlayer[] { g.clickSound, g.disappearSound, g.clapSound })
			assertEquals(State.PREPARED, shadowOf(player).getState());
	}
}
