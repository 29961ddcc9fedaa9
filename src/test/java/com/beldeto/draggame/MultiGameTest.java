/*
 * Plays the lines game, MultiGame, under Robolectric. Each test opens a game with one card set
 * through Host, moves the cards with touch and drag events, and checks the match count, the
 * strokes, which cards are enabled and which sound resource each MediaPlayer holds. pickUp and
 * drop follow the platform's drag order: a touch, DRAG_STARTED to the whole window, DROP to the
 * target view only, and DRAG_ENDED to the window carrying whether the drop was accepted. setUp
 * calls Host.mediaInfo and unmutes sound before each test, and every test must call open before it
 * uses game. Host.idle runs the posted work whose effects the tests then check.
 */
package com.beldeto.draggame;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The lines game, played from the menus; the test hands the host's drag events to the cards. */
@RunWith(RobolectricTestRunner.class)
public class MultiGameTest {
	/**
	 * Set by open and null until then.
	 */
	private MultiGame game;

	@Before
	public void setUp() {
		Host.mediaInfo();
		// muted is a static field shared by every game, so each test starts with sound on.
		GameConfig.muted = false;
	}

	private void open(String set) {
		// Every test passes "2" as the first argument; only the set varies, from "1" to "4".
		game = Host.open("2", set, MultiGame.class);
	}

	/**
	 * Each card carries a DragTag as its view tag; the cast throws ClassCastException for any
	 * other tag.
	 */
	private static DragTag tag(View v) {
		return (DragTag) v.getTag();
	}

	/**
	 * Reads the resource id the player was created from out of Robolectric's shadow, so a test can
	 * tell which sound a player holds.
	 */
	private static int res(MediaPlayer p) {
		return shadowOf(p).getSourceResId();
	}

	/**
	 * Reads the resource id the card's bitmap was decoded from; the cast fails if the drawable is
	 * not a BitmapDrawable.
	 */
	private static int picture(ImageView v) {
		return shadowOf(((BitmapDrawable) v.getDrawable()).getBitmap()).getCreatedFromResId();
	}

	/**
	 * The drag carries the card's label; result counts only for DRAG_ENDED, where it says whether
	 * the drop was accepted.
	 */
	private DragEvent event(int action, View card, boolean result) {
		return Host.drag(action, card, tag(card).label, result);
	}

	/** Touches the card and starts the drag as the host does: DRAG_STARTED through the window. */
	private void pickUp(View card) {
		card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// Sent to the decor view so that every card in the window gets DRAG_STARTED; the
		// wrong-drop test checks that the dragged card is INVISIBLE after it.
		game.getWindow().getDecorView().dispatchDragEvent(event(DragEvent.ACTION_DRAG_STARTED, card, false));
	}

	/** Drops the card on target (null: outside the cards) and ends the drag. */
	private boolean drop(View card, View target) {
		// With a null target no DROP is sent and ok stays false, as when a card is let go away
		// from every card.
		boolean ok = target != null && target.dispatchDragEvent(event(DragEvent.ACTION_DROP, card, false));
		// DRAG_ENDED carries ok, and the dragged card learns from it whether the drop failed;
		// after Host.idle a refused card is visible again.
		game.getWindow().getDecorView().dispatchDragEvent(event(DragEvent.ACTION_DRAG_ENDED, card, ok));
		return ok;
	}

	@Test
	public void wholeGameIsWonAfterSixBoardsAndCloses() throws Exception {
		open("3");
		ViewGroup content = game.findViewById(android.R.id.content);
		Set<String> dealt = new HashSet<>();
		// Six boards of four pairs, so correctCount runs from 1 to 24: on board 2 the card i = 3
		// expects 2 * 4 + 3 + 1 = 12.
		for (int board = 0; board < 6; board++) {
			for (int i = 0; i < 4; i++) {
				ImageView card = game.leftCells[i];
				DragTag t = tag(card);
				assertTrue(card.isEnabled());
				// add returns false for a label already seen, so no pair may be dealt twice in the
				// 24.
				assertTrue(dealt.add(t.label));
				pickUp(card);
				assertTrue(drop(card, t.partnerView));
				assertEquals(board * 4 + i + 1, game.correctCount);
				assertFalse(card.isEnabled());
				// Each match on the current board adds one stroke, so the count equals i + 1.
				assertEquals(i + 1, game.lineView.strokes.size());
				assertEquals(R.raw.disappear, res(game.disappear));
				assertEquals((int) GameConfig.answerSoundIds[t.index], res(game.pick));
				assertTrue(game.pick.isPlaying() && game.disappear.isPlaying());
				Host.idle();
			}
			// Only the first five boards must clear their strokes after the fourth match; the last
			// board is not checked.
			if (board < 5)
				assertTrue(game.lineView.strokes.isEmpty());
		}
		assertEquals(R.raw.clap, res(game.correct));
		assertTrue(game.correct.isPlaying());
		assertEquals(3, content.getChildCount());
		assertFalse(game.isFinishing());
		// Waits 4400 ms of real time before idling: the game must not be finishing right after the
		// win and must be finishing after the wait.
		Thread.sleep(4400);
		Host.idle();
		assertTrue(game.isFinishing());
	}

	@Test
	public void wrongDropAndDropOutsideBringTheCardBackUncounted() {
		open("2");
		// card is the left card that matches rightCells[0], and other is the one that matches
		// rightCells[1].
		ImageView card = tag(game.rightCells[0]).partnerView, other = tag(game.rightCells[1]).partnerView;
		MediaPlayer wrong = null;
		// Drops first on the wrong right card and then outside (null); both must be refused.
		for (View target : new View[] { game.rightCells[1], null }) {
			pickUp(card);
			assertEquals(View.INVISIBLE, card.getVisibility());
			assertFalse(drop(card, target));
			Host.idle();
			assertEquals(View.VISIBLE, card.getVisibility());
			// Each refusal must give a new wrong player: the previous one, null on the first pass,
			// is compared with game.wrong before wrong is set to it.
			assertNotSame(wrong, wrong = game.wrong);
			assertEquals(R.raw.wrongattempt, res(wrong));
			assertTrue(wrong.isPlaying());
		}
		assertEquals(0, game.correctCount);
		assertTrue(game.lineView.strokes.isEmpty());
		assertTrue(card.isEnabled());
		// Matching other first shows that card is still accepted after two refusals and after
		// another pair is done.
		pickUp(other);
		assertTrue(drop(other, game.rightCells[1]));
		pickUp(card);
		assertTrue(drop(card, game.rightCells[0]));
		assertEquals(2, game.correctCount);
	}

	@Test
	public void cardSetPicksPicturesAndSounds() {
		// Row set - 1 gives the picture arrays of that set, indexed by the tag's index: set "3"
		// shows leftPictureIds on the left and pictureIds on the right.
		int[][] left = { GameConfig.leftPictureIds, GameConfig.rightPictureIds, GameConfig.leftPictureIds,
				GameConfig.rightPictureIds };
		int[][] right = { GameConfig.rightPictureIds, GameConfig.leftPictureIds, GameConfig.pictureIds,
				GameConfig.pictureIds };
		for (int set = 0; set < 4; set++) {
			open("" + (set + 1));
			// Sets "1" and "2" play question sounds for the right cards; sets "3" and "4" play
			// answer sounds.
			Integer[] answers = set < 2 ? GameConfig.questionSoundIds : GameConfig.answerSoundIds;
			for (int i = 0; i < 4; i++) {
				DragTag t = tag(game.leftCells[i]);
				assertEquals(left[set][t.index], picture(game.leftCells[i]));
				assertEquals(right[set][t.index], picture(t.partnerView));
				// Partners link both ways, and each card's targetPosition finds that card in
				// allCells.
				assertSame(game.leftCells[i], tag(t.partnerView).partnerView);
				assertSame(game.leftCells[i], game.allCells[t.targetPosition]);
				assertSame(t.partnerView, game.allCells[tag(t.partnerView).targetPosition]);
				game.leftCells[i].dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
				assertEquals((int) GameConfig.questionSoundIds[t.index], res(game.pick));
				assertTrue(game.pick.isPlaying());
				t.partnerView.performClick();
				assertEquals((int) answers[t.index], res(game.pick));
				assertTrue(game.pick.isPlaying());
			}
		}
	}

	@Test
	public void mutedGamePlaysNoSound() {
		// commit writes the preference at once, so it is stored before open; GameConfig.muted is
		// false after setUp, so the preference alone must mute the game.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("mute", true).commit();
		open("4");
		ImageView card = tag(game.rightCells[0]).partnerView;
		pickUp(card);
		assertFalse(drop(card, game.rightCells[1]));
		pickUp(card);
		assertTrue(drop(card, game.rightCells[0]));
		Host.idle();
		// With mute on, no player is ever created, even after a wrong drop and a right one.
		assertNull(game.pick);
		assertNull(game.wrong);
		assertNull(game.disappear);
	}
}
