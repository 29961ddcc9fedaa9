/*
 * Runs one drag-to-match round at a time. resetBoard deals the next target in order, together with
 * three shuffled choices. GameDragListener, GameTouchListener and SoundClickListener, attached in
 * onCreate, handle drops, picks and taps by reading and changing the shared fields: the players,
 * the cards and the counters. The card set and its sounds come from the static GameConfig settings
 * chosen on the card-set menu. scheduleDelayedMessage posts a handler message after a delay, and
 * onDestroy releases the players and cancels that timer.
 */
package com.beldeto.draggame;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity for the drag game. Each round shows one drop target, the next item from the left set,
 * and three choice cards from the right set in random order, exactly one of them its match.
 */
public class Game extends Activity {

	static int itemIds[] = GameConfig.pictureIds;
	static Object lock = new Object();
	/** Sounds of the choice cards (right set) and of the target (left set), by item. */
	static Integer pickSoundIds[];
	static Integer clickSoundIds[];

	Activity activity;
	GameDragListener dragListener;
	GameHandler exitHandler;
	ImageView confettiHost;
	MediaPlayer pickPlayer;
	MediaPlayer tapPlayer;
	MediaPlayer musicPlayer;
	MediaPlayer disappearPlayer;
	MediaPlayer correctPlayer;
	MediaPlayer wrongPlayer;
	/** The items dealt so far: once the current target is matched, the items matched. */
	int matchedCount;
	int errorCount;
	boolean gameWon = false;
	boolean exitRequested = false;
	Timer delayTimer = new Timer(false);

	ImageView target;
	ImageView[] choices;
	int targetId;
	int[] choiceIds;
	int cardWidth;
	int cardHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		activity = this;
		exitHandler = new GameHandler(this);
		dragListener = new GameDragListener(this);

		// The drag listener releases these at the start of every drag.
		musicPlayer = MediaPlayer.create(this, R.raw.click1);
		disappearPlayer = MediaPlayer.create(this, R.raw.disappear);
		correctPlayer = MediaPlayer.create(this, R.raw.clap);
		wrongPlayer = MediaPlayer.create(this, R.raw.wrongattempt);

		target = (ImageView) findViewById(R.id.target);
		target.setOnDragListener(dragListener);
		target.setOnClickListener(new SoundClickListener(this));
		confettiHost = target;
		choices = new ImageView[] { (ImageView) findViewById(R.id.choice0),
				(ImageView) findViewById(R.id.choice1), (ImageView) findViewById(R.id.choice2) };
		choiceIds = new int[choices.length];
		GameTouchListener touchListener = new GameTouchListener(this);
		for (ImageView choice : choices) {
			choice.setOnTouchListener(touchListener);
		}

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Cards are decoded for a quarter of the screen's width and half its height, for example
		// 270 x 960 pixels on a 1080 x 1920 screen; loadBitmap picks its sample size from these.
		cardWidth = metrics.widthPixels / 4;
		cardHeight = metrics.heightPixels / 2;
		// resetBoard needs choices, choiceIds and the card size set above, so it runs last.
		resetBoard();
	}

	@Override
	public void onBackPressed() {
		// onDestroy tests this flag together with isFinishing and gameWon, so it is set before
		// super.
		exitRequested = true;
		super.onBackPressed();
	}

	/**
	 * Deals the next round from the sets that GameConfig.gridType picks, as MultiGame.resetBoard
	 * does. An unknown gridType deals nothing.
	 */
	final void resetBoard() {
		int[] refLeftItems = null;
		int[] refRightItems = null;

		// Set 1 matches capitals to small letters, set 2 the reverse, set 3 capitals to pictures
		// and set 4 small letters to pictures. The target always speaks the letter, while the
		// choices speak the letter in sets 1 and 2 and the word in sets 3 and 4.
		switch (GameConfig.gridType) {
		case 1:
			refLeftItems = GameConfig.leftPictureIds;
			refRightItems = GameConfig.rightPictureIds;
			clickSoundIds = GameConfig.questionSoundIds;
			pickSoundIds = GameConfig.questionSoundIds;
			break;
		case 2:
			refLeftItems = GameConfig.rightPictureIds;
			refRightItems = GameConfig.leftPictureIds;
			clickSoundIds = GameConfig.questionSoundIds;
			pickSoundIds = GameConfig.questionSoundIds;
			break;
		case 3:
			refLeftItems = GameConfig.leftPictureIds;
			refRightItems = GameConfig.pictureIds;
			clickSoundIds = GameConfig.questionSoundIds;
			pickSoundIds = GameConfig.answerSoundIds;
			break;
		case 4:
			refLeftItems = GameConfig.rightPictureIds;
			refRightItems = GameConfig.pictureIds;
			clickSoundIds = GameConfig.questionSoundIds;
			pickSoundIds = GameConfig.answerSoundIds;
			break;
		default:
			return;
		}

		// Round k shows item k, so the targets come in alphabet order: A first, then B after one
		// match. The counter is raised here, before the round is shown.
		int item = matchedCount++;
		List<Integer> items = new ArrayList<>();
		items.add(item);
		Random random = new Random();
		// Draws distinct distractor indices from all 26 items. contains keeps out duplicates and
		// the target's own index, so exactly one choice matches, for example item 0 together with
		// items 17 and 4.
		while (items.size() < choices.length) {
			int other = random.nextInt(itemIds.length);
			if (!items.contains(other)) {
				items.add(other);
			}
		}
		// Shuffling puts the match at a random one of the three positions.
		Collections.shuffle(items);

		targetId = refLeftItems[item];
		target.setImageBitmap(GameConfig.loadBitmap(getResources(), targetId, cardWidth, cardHeight));
		// The target and the choices are tagged with a label and an item index; the matching
		// choice carries the same label as the target.
		target.setTag(new CardTag(this, GameConfig.labelNames[item], item));
		for (int i = 0; i < choices.length; i++) {
			int choice = items.get(i);
			choiceIds[i] = refRightItems[choice];
			choices[i].setImageBitmap(GameConfig.loadBitmap(getResources(), choiceIds[i], cardWidth,
					cardHeight));
			choices[i].setTag(new CardTag(this, GameConfig.labelNames[choice], choice));
			// Shows every choice again, including one that an earlier drag hid.
			choices[i].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Rebinds all four cards from the bitmap cache by their stored resource ids, without decoding
	 * anything.
	 */
	final void refreshCards() {
		GameConfig.bindImage(target, targetId);
		for (int i = 0; i < choices.length; i++) {
			GameConfig.bindImage(choices[i], choiceIds[i]);
		}
	}

	/**
	 * Sends the handler an empty message 4200 ms later from the screen's Timer thread, which
	 * onDestroy cancels, while holding lock.
	 */
	final void scheduleDelayedMessage(Handler handler, Object lock) {
		TimerTask taskNew = new GameTimerTask(this, lock, handler);
		delayTimer.schedule(taskNew, 4200);
	}

	@Override
	public void onDestroy() {
		// Releases the players only when the screen is really leaving: it is finishing, back was
		// pressed, or the game was won. Null players, such as ones no pick or tap has created yet,
		// are skipped.
		if (isFinishing() || exitRequested || gameWon) {
			for (MediaPlayer player : new MediaPlayer[] { pickPlayer, tapPlayer, musicPlayer,
					disappearPlayer, correctPlayer, wrongPlayer }) {
				if (player != null) {
					player.release();
				}
			}
			refreshCards();
			System.gc();
			this.finish();
		}
		// Runs on every destroy; Timer.cancel drops a pending delayed-message task so that it
		// cannot fire after the screen is gone.
		delayTimer.cancel();
		super.onDestroy();
	}
}
