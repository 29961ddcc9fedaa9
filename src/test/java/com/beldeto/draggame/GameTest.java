/*
 * Robolectric tests that reach the drag game through the main menu and the card-set menu. They
 * play it by calling the drag listener directly, then check the tags, the shown bitmaps and which
 * MediaPlayer holds which sound. card finds the matching choice or a wrong one and asserts that
 * exactly one matches. drag replays a started, dropped and ended drag, and sound checks a player's
 * source and that it is playing. The win test waits in real time for the delayed close.
 */
package com.beldeto.draggame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private Game game;

	@Before
	public void setUp() {
		// MediaPlayer.create needs media info under Robolectric, so each test sets it afresh.
		Host.mediaInfo();
	}

	@Test
	public void playsAllLettersInOrderToTheWinAndCloses() throws Exception {
		open("1");
		// ASSERT makes any call on disappearPlayer in a wrong state, such as playing it after
		// release, fail the test.
		shadowOf(game.disappearPlayer).setInvalidStateBehavior(InvalidStateBehavior.ASSERT);
		// Each of the 26 rounds shows the next letter, is won by dropping the match, and plays the
		// disappear sound and the target's letter sound. gameWon stays false until the last round
		// is over.
		for (int i = 0; i < 26; i++) {
			assertEquals(GameConfig.labelNames[i], text(game.target));
			assertTrue(drag(card(true), true));
			sound(R.raw.disappear, game.disappearPlayer);
			sound(GameConfig.questionSoundIds[i], game.tapPlayer);
			assertFalse(game.gameWon);
			// Runs the main-looper work that the drop posted, which deals the next round.
			Host.idle();
		}
		assertTrue(game.gameWon);
		sound(R.raw.clap, game.correctPlayer);
		// After the win, the content view holds two children more than the layout alone.
		assertEquals(3, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
		// The close comes 4200 ms after the win: at 3900 ms the screen is still open, and after
		// 600 ms more, at 4500 ms, it is finishing.
		Thread.sleep(3900);
		Host.idle();
		assertFalse(game.isFinishing());
		Thread.sleep(600);
		Host.idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void wrongAndOutsideDropsKeepTheRoundAndTheNextDragWorks() {
		open("1");
		// onCreate creates these four players; the pick and tap players come only with touches and
		// taps.
		for (MediaPlayer p : new MediaPlayer[] { game.musicPlayer, game.disappearPlayer,
				game.correctPlayer, game.wrongPlayer }) {
			assertNotNull(p);
		}
		ImageView wrong = card(false);
		// A wrong card dropped on the target is refused and plays the wrong-attempt sound. The
		// same card ending its drag outside the target is refused as well.
		assertFalse(drag(wrong, true));
		sound(R.raw.wrongattempt, game.wrongPlayer);
		assertFalse(drag(wrong, false));
		Host.idle();
		// Neither refused drop advanced the round, and card(false) then asserts that the wrong
		// card is visible again.
		assertEquals("A", text(game.target));
		card(false);
		assertTrue(drag(card(true), true));
		Host.idle();
		assertEquals("B", text(game.target));
	}

	@Test
	public void cardSetPicksPicturesAndSounds() {
		int[][] left = { GameConfig.leftPictureIds, GameConfig.rightPictureIds,
				GameConfig.leftPictureIds, GameConfig.rightPictureIds };
		int[][] right = { GameConfig.rightPictureIds, GameConfig.leftPictureIds,
				GameConfig.pictureIds, GameConfig.pictureIds };
		// Runs sets 1 to 4 in order. left[s] is what the target shows and right[s] what the
		// choices show, both indexed by each card's tag index.
		for (int s = 0; s < 4; s++) {
			open("" + (s + 1));
			shows(left[s], game.target);
			for (ImageView c : game.choices) {
				shows(right[s], c);
			}
			game.target.performClick();
			// The first target is always item A, so a tap speaks the first letter sound.
			sound(GameConfig.questionSoundIds[0], game.tapPlayer);
			ImageView c = card(false);
			touch(c);
			// Choices speak letter sounds in sets 1 and 2 and word sounds in sets 3 and 4, each by
			// its own item.
			sound((s < 2 ? GameConfig.questionSoundIds : GameConfig.answerSoundIds)[tag(c).index],
					game.pickPlayer);
		}
	}

	@Test
	public void aFinishedCardSoundIsReleasedWhenTheNextStarts() {
		open("1");
		touch(card(false));
		game.target.performClick();
		MediaPlayer pick = game.pickPlayer, tap = game.tapPlayer;
		// Lets the 100 ms sounds that mediaInfo sets up finish before the next touch and tap.
		Host.idleFor(200);
		touch(card(false));
		game.target.performClick();
		// Starting the new sounds released the old players, which Robolectric records as the END
		// state.
		assertEquals(State.END, shadowOf(pick).getState());
		assertEquals(State.END, shadowOf(tap).getState());
	}

	@Test
	public void mutedGameIsSilentOnTouchAndDrop() {
		// Stored before open, so the menu reads mute as on when the game button is clicked.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("mute", true).commit();
		open("1");
		drag(card(false), true);
		drag(card(true), true);
		for (MediaPlayer p : new MediaPlayer[] { game.pickPlayer, game.tapPlayer, game.musicPlayer,
				game.disappearPlayer, game.correctPlayer, game.wrongPlayer }) {
			// A muted player may be null because it was never created, or created but never
			// started.
			assertTrue(p == null || !p.isPlaying());
		}
	}

	private void open(String set) {
		// Game button 1 is the drag game; set picks the card set.
		game = Host.open("1", set, Game.class);
	}

	private static CardTag tag(View v) {
		return (CardTag) v.getTag();
	}

	private static String text(View v) {
		return tag(v).text;
	}

	private static void sound(int id, MediaPlayer p) {
		assertEquals(id, shadowOf(p).getSourceResId());
		assertTrue(p.isPlaying());
	}

	private void shows(int[] set, ImageView v) {
		// Compares instances, so this works only while the cache holds the card's bitmap; on a hit
		// the 1 x 1 size plays no part.
		Bitmap b = GameConfig.loadBitmap(game.getResources(), set[tag(v).index], 1, 1);
		assertSame(b, ((BitmapDrawable) v.getDrawable()).getBitmap());
	}

	/** A shown choice that matches the target or not; exactly one of them matches. */
	private ImageView card(boolean match) {
		ImageView found = null;
		int n = 0;
		for (ImageView c : game.choices) {
			assertEquals(View.VISIBLE, c.getVisibility());
			boolean m = text(c).equals(text(game.target));
			n += m ? 1 : 0;
			// Keeps the last choice whose match state equals the request; with one match and two
			// misses, card(false) returns the later miss.
			found = m == match ? c : found;
		}
		assertEquals(1, n);
		return found;
	}

	private static void touch(View v) {
		// A bare ACTION_DOWN at (1, 1), which the touch listener takes as a pick.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
	}

	/** Picks the card up and ends the drag on the target (drop) or outside it. */
	private boolean drag(ImageView card, boolean drop) {
		touch(card);
		View.OnDragListener l = game.dragListener;
		String t = text(card);
		l.onDrag(game.target, Host.drag(DragEvent.ACTION_DRAG_STARTED, card, t, false));
		// Starting the drag hides the picked card.
		assertEquals(View.INVISIBLE, card.getVisibility());
		// The && means ACTION_DROP is never sent for a drag that ends outside the target.
		// DRAG_ENDED then reports whether the drop was taken.
		boolean r = drop && l.onDrag(game.target, Host.drag(DragEvent.ACTION_DROP, card, t, false));
		l.onDrag(game.target, Host.drag(DragEvent.ACTION_DRAG_ENDED, card, t, r));
		return r;
	}
}
