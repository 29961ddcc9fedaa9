/*
 * Activity for the matching screen. It builds four rows, each holding a left cell, a blank text
 * column and a right cell, then pairs random items across the two columns. resetBoard chooses the
 * picture and audio arrays from GameConfig.gridType, places each pair on random rows on both
 * sides, and tags both cells with DragTags that name each other. Right cells take
 * MatchDragListener and PickClickListener, which read this activity's players, counters and
 * lineView. Banner and interstitial ads load on create, and the interstitial is shown when the
 * screen is finishing.
 */
package com.beldeto.draggame;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MultiGame extends Activity {

	DrawingView lineView;
	int matchedCount;
	int rows;
	int columns;
	int pairCount = 4;
	int cellCount;
	int startX;
	int startY;
	MediaPlayer mp;
	private InterstitialAd interstitialAd;
	AdView adView;
	AdRequest.Builder adRequest;
	MultiGameHandler exitHandler;
	Activity activity;
	MediaPlayer idle;
	MediaPlayer pick;
	MediaPlayer correct;
	MediaPlayer wrong;
	MediaPlayer disappear;
	/**
	 * itemIds is static, so it is already set when this per-instance array is sized.
	 */
	int progress[] = new int[itemIds.length];
	int correctCount;
	int errorCount;

	private final String fruitLabel = "Fruit";
	private final String vegetableLabel = "Vegetable";
	private final String rightLabel = "Right";
	private final String wrongLabel = "Wrong";

	/**
	 * Shared by all instances. usedFlags is sized from it, and resetBoard draws item indexes from
	 * its length.
	 */
	static int itemIds[] = GameConfig.pictureIds;
	/**
	 * resetBoard reassigns these for grid types 1 to 4. answerAudioIds is indexed by a DragTag's
	 * index when a match is made or a right cell is clicked.
	 */
	static Integer questionAudioIds[];
	static Integer answerAudioIds[];

	int[] leftItemIds;
	int[] rightItemIds;
	int usedLeft[];
	int usedRight[];
	/**
	 * One flag per item, set to 1 once resetBoard places that item. It is cleared only in
	 * onCreate.
	 */
	int[] usedFlags;

	int cellWidth;
	int cellHeight;
	ImageView selectedView;
	ImageView[] leftCells;
	ImageView[] rightCells;
	ImageView[] allCells;
	ImageView[] gridCells;
	/**
	 * When this is false and sound is on, onDestroy and a drag start release the four shared
	 * players.
	 */
	boolean soundsReady = true;
	MatchDragListener dragListener;
	MultiGameTouchListener touchListener;
	PickClickListener clickListener;
	static Object lock = new Object();
	/**
	 * Non-daemon timer used by scheduleDelayedMessage; onDestroy cancels it.
	 */
	Timer delayTimer = new Timer(false);

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainsettings, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onBackPressed() {
		// onDestroy checks this flag together with isFinishing before showing the interstitial and
		// rebinding the cards.
		exitGame = true;
		super.onBackPressed();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item is consumed with no action; the id lookup has no effect.
		item.getItemId();
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		exitHandler = new MultiGameHandler(this);

		setContentView(R.layout.multigame);
		activity = this;

		// Look up the AdView as a resource and load a request.
		adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new AdRequest.Builder();
		adView.loadAd(adRequest.build());

		// The interstitial is requested up front so that it may already be loaded when onDestroy
		// checks isLoaded.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.MY_IA_AD_UNIT_ID));
		adRequest = new AdRequest.Builder();
		interstitialAd.loadAd(adRequest.build());

		// rows and columns set cellCount for gridCells and later divide the screen into the bitmap
		// size used by resetBoard. They are separate from the four rows built below.
		rows = 3;
		columns = 4;
		cellCount = rows * columns;

		gridCells = new ImageView[cellCount];

		// usedFlags has one slot per item.
		usedFlags = new int[itemIds.length];
		// With pairCount 4 each side has four slots, and allCells holds both sides in 8.
		leftItemIds = new int[pairCount];
		rightItemIds = new int[pairCount];
		usedLeft = new int[pairCount];
		usedRight = new int[pairCount];
		leftCells = new ImageView[pairCount];
		rightCells = new ImageView[pairCount];
		allCells = new ImageView[pairCount * 2];

		dragListener = new MatchDragListener(this);
		touchListener = new MultiGameTouchListener(this);
		clickListener = new PickClickListener(this);

		final LinearLayout linearLayoutM = (LinearLayout) findViewById(R.id.matchGrid);

		int newWidth = 0;
		int newHeight = 0;

		final Display display = getWindowManager().getDefaultDisplay();
		// Screen size comes from getSize on API 13 and up, and from the older width and height
		// calls on earlier versions.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			newWidth = size.x;
			newHeight = size.y;
		} else {
			newWidth = display.getWidth();
			newHeight = display.getHeight();
		}

		// These sizes only decode the placeholder bitmaps. For example, 1080x1920 gives 360x480.
		newWidth = newWidth / 3;
		newHeight = newHeight / 4;

		cellWidth = newWidth;
		cellHeight = newHeight;

		// One row per pair, because row i fills leftCells[i] and rightCells[i].
		for (int i = 0; i < pairCount; i++) {

			LinearLayout linearLayout = new LinearLayout(this);
			linearLayout.setOrientation(LinearLayout.HORIZONTAL);
			LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.weight = 1.0f;
			linearLayout.setLayoutParams(layoutParams);

			// Column 0 becomes the left cell, column 1 a blank TextView spacer, and column 2 the
			// right cell.
			for (int j = 0; j < 3; j++) {
				LinearLayout layout = new LinearLayout(this);
				layout.setOrientation(LinearLayout.VERTICAL);
				LayoutParams layoutParamsOneCell = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				layoutParamsOneCell.weight = 1;
				layout.setLayoutParams(layoutParams);

				RelativeLayout imgViewMain = new RelativeLayout(this);

				ImageView newView = null;
				if (j == 1) {
					TextView textView = new TextView(this);
					LayoutParams param = new LinearLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					param.weight = 1.0f;
					textView.setLayoutParams(param);
					imgViewMain.addView(textView);

					layout.addView(imgViewMain);
					linearLayout.addView(layout);

				} else {
					newView = new ImageView(this);

					newView.setImageBitmap(GameConfig.loadBitmap(
							getResources(), R.drawable.question, newWidth,
							newHeight));

					LayoutParams p = new LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
					p.weight = 1;
					p.gravity = Gravity.CENTER;
					newView.setLayoutParams(p);

					newView.setScaleType(ScaleType.FIT_CENTER);
					newView.setLayoutParams(p);
					newView.setOnTouchListener(touchListener);
					// Ids are j*100+i, so left cells get 0 to 3 and right cells 200 to 203.
					// MatchDragListener compares these ids.
					newView.setId(j * 100 + i);
					// A string placeholder, replaced by a DragTag when resetBoard places the
					// pairs.
					newView.setTag(Integer.toString(0));

					imgViewMain.addView(newView);

					layout.addView(imgViewMain);
					linearLayout.addView(layout);

					if (j == 0) {
						leftCells[i] = newView;
					} else if (j == 2) {
						rightCells[i] = newView;
					}
				}
			}

			linearLayoutM.addView(linearLayout);

		}

		for (int i = 0; i < pairCount; i++) {
			leftCells[i].setAdjustViewBounds(true);
			rightCells[i].setAdjustViewBounds(true);
		}

		dragListener.dragInProgress = false;
		for (int i = 0; i < itemIds.length; i++)
			usedFlags[i] = 0;

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.myPanel);
		// lineView must exist before resetBoard runs, because resetBoard clears its strokes.
		lineView = new DrawingView(getApplicationContext());
		layout.addView(lineView);

		findViewById(R.id.objectGrid);

		int scrWidth = 0;
		int scrHeight = 0;

		final Display dispDisplay = getWindowManager().getDefaultDisplay();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			dispDisplay.getSize(size);
			scrWidth = size.x;
			scrHeight = size.y;
		} else {
			scrWidth = dispDisplay.getWidth();
			scrHeight = dispDisplay.getHeight();
		}

		// This replaces the cell size set above and is what resetBoard decodes bitmaps at. For
		// example, 1080x1920 with 4 columns and 3 rows gives 270x640.
		cellWidth = scrWidth / columns;
		cellHeight = scrHeight / rows;
		resetBoard();

		// Full screen code
		fullScreenLayout = (LinearLayout) findViewById(R.id.fullScreen);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Clears drawn lines and lays out a new random set of pairs.
	 */
	final void resetBoard() {

		lineView.strokes.clear();
		lineView.invalidate();
		int size = itemIds.length;
		int[] tempList = new int[size];

		int[] refLeftItems = null;
		int[] refRightItems = null;

		// Types 1 and 2 swap the left and right picture sets and use the question sounds for both.
		// Types 3 and 4 pair one of those sets with pictureIds and use the answer sounds. Any
		// other type returns after clearing the lines, leaving the cells as they were.
		switch (GameConfig.gridType) {
		case 1:
			refLeftItems = GameConfig.leftPictureIds;
			refRightItems = GameConfig.rightPictureIds;
			questionAudioIds = GameConfig.questionSoundIds;
			answerAudioIds = GameConfig.questionSoundIds;
			break;
		case 2:
			refLeftItems = GameConfig.rightPictureIds;
			refRightItems = GameConfig.leftPictureIds;
			questionAudioIds = GameConfig.questionSoundIds;
			answerAudioIds = GameConfig.questionSoundIds;
			break;
		case 3:
			refLeftItems = GameConfig.leftPictureIds;
			refRightItems = GameConfig.pictureIds;
			questionAudioIds = GameConfig.questionSoundIds;
			answerAudioIds = GameConfig.answerSoundIds;
			break;
		case 4:
			refLeftItems = GameConfig.rightPictureIds;
			refRightItems = GameConfig.pictureIds;
			questionAudioIds = GameConfig.questionSoundIds;
			answerAudioIds = GameConfig.answerSoundIds;
			break;
		default:
			return;
		}

		Random numGenX = new Random();
		Random numGenY = new Random();
		boolean done = false;
		int newPosX = 0;
		int newPosY = 0;
		int newPos = 0;
		matchedCount = 0;

		for (int i = 0; i < pairCount; i++) {
			usedLeft[i] = 0;
			usedRight[i] = 0;
		}

		for (int i = 0; i < pairCount; i++)
			tempList[i] = 0;

		// Each pass retries until it finds a free left row, a free right row and an unused item.
		// After four passes the left and right rows form a permutation of 0 to 3. The item draw
		// only ends if usedFlags still has an unmarked slot.
		for (int itr = 0; itr < pairCount; itr++) {
			done = false;
			while (!done) {
				newPosX = numGenX.nextInt(pairCount);
				if (usedLeft[newPosX] != 1) {
					done = true;
					usedLeft[newPosX] = 1;
				}
			}
			done = false;
			while (!done) {
				newPosY = numGenY.nextInt(pairCount);
				if (usedRight[newPosY] != 1) {
					done = true;
					usedRight[newPosY] = 1;
				}
			}
			done = false;
			while (!done) {
				newPos = numGenX.nextInt(size);
				if (usedFlags[newPos] != 1) {
					done = true;
					usedFlags[newPos] = 1;
				}
			}

			// The same newPos feeds both sides, so a pair's cells show entries at one index of the
			// two picture arrays and share a label.
			leftItemIds[newPosX] = refLeftItems[newPos];
			leftCells[newPosX].setImageBitmap(GameConfig.loadBitmap(
					getResources(), refLeftItems[newPos], cellWidth, cellHeight));
			leftCells[newPosX].setVisibility(View.VISIBLE);
			leftCells[newPosX].setEnabled(true);

			rightItemIds[newPosY] = refRightItems[newPos];
			rightCells[newPosY].setImageBitmap(GameConfig.loadBitmap(
					getResources(), refRightItems[newPos], cellWidth,
					cellHeight));
			rightCells[newPosY].setVisibility(View.VISIBLE);
			rightCells[newPosY].setEnabled(true);
			// Right cells accept drops and replay their answer sound on click, and their touch
			// listener is removed.
			rightCells[newPosY].setOnDragListener(dragListener);
			rightCells[newPosY].setOnClickListener(clickListener);
			rightCells[newPosY].setOnTouchListener(null);

			// For example, left row 2 paired with right row 0 sets allCells[2] to rightCells[0]
			// and allCells[4] to leftCells[2]. The left tag gets positions 2 and 4 and the right
			// tag 4 and 2, so each tag's sourcePosition slot holds its partner.
			allCells[newPosX] = rightCells[newPosY];
			allCells[pairCount + newPosY] = leftCells[newPosX];

			DragTag leftTag = new DragTag(this, rightCells[newPosY],
					leftCells[newPosX], GameConfig.labelNames[newPos], newPos);
			leftTag.sourcePosition = newPosX;
			leftTag.targetPosition = pairCount + newPosY;

			DragTag rightTag = new DragTag(this, leftCells[newPosX],
					rightCells[newPosY], GameConfig.labelNames[newPos], newPos);
			rightTag.sourcePosition = pairCount + newPosY;
			rightTag.targetPosition = newPosX;

			rightCells[newPosY].setTag(rightTag);
			leftCells[newPosX].setTag(leftTag);
		}

		dragListener.dragInProgress = false;
	}

	@Override
	public void onDestroy() {
		// Only when sounds are marked not ready and sound is on are the four shared players
		// released here.
		if (!soundsReady && !GameConfig.muted) {
			mp.release();
			disappear.release();
			correct.release();
			wrong.release();
		}
		// On a real finish, or after back, the interstitial is shown if it has loaded and the
		// cells are rebound through GameConfig.bindImage.
		if (isFinishing() || exitGame) {
			if (interstitialAd.isLoaded())
				interstitialAd.show();
			refreshCards();
			System.gc();
			this.finish();
		}
		// Cancelling the timer drops any delayed handler message still pending from
		// scheduleDelayedMessage.
		delayTimer.cancel();
		adView.destroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		adView.pause();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		adView.resume();
	}

	/**
	 * Sends the handler an empty message 4200 ms later from the screen's Timer thread, which
	 * onDestroy cancels, while holding lock.
	 */
	final void scheduleDelayedMessage(Handler handler,Object lock) {
		TimerTask taskNew = new MultiGameDelayTask(this,lock,handler);
		delayTimer.schedule(taskNew, 4200);
	}

	/**
	 * Rebinds each row's left and right cell to the item ids stored by resetBoard.
	 */
	final void refreshCards() {
		for (int i = 0; i < pairCount; i++) {
			GameConfig.bindImage(leftCells[i], leftItemIds[i]);
			GameConfig.bindImage(rightCells[i], rightItemIds[i]);
		}
	}

	/**
	 * Looks up the platform's status_bar_height dimension and returns 0 when the resource is not
	 * found. MatchDragListener subtracts it from window coordinates.
	 */
	public final int getStatusBarHeight() {
		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	boolean exitGame = false;
	ImageView highlightView = null;
	LinearLayout fullScreenLayout = null;
	ImageView hintView = null;
}
