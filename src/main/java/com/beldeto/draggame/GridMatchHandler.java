/*
 * Judges the two picked cards once both are face up, always under GeneralGrid.lock. It first
 * counts the attempt. On a match it spins and dusts both faces, raises combo, found count and
 * score, and schedules HideMatchedTask after 800 ms. On a miss it schedules FlipBackTask after 500
 * ms. When every card has been found it also sets up the win sequence.
 */
package com.beldeto.draggame;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.AlphaModifier;
import com.plattysoft.leonids.modifiers.ScaleModifier;

class GridMatchHandler extends Handler {
	final GeneralGrid outer;
	Activity activity;

	GridMatchHandler(GeneralGrid g, Activity a) {
		super();
		outer = g;
		activity = a;
	}

	@Override
	public void handleMessage(final Message msg) {
		synchronized (GeneralGrid.lock) {
			// tries grows by 2 for each judged pair.
			outer.tries += 2;
			outer.triesText.setText("Tries : " + outer.tries);
			// Two values form a pair when they leave the same remainder modulo half the card
			// count: on a 4x4 grid that is 8, so values 3 and 11 both give 3 and match.
			final int matchingIndex = (GeneralGrid.rowCount * GeneralGrid.columnCount) / 2;
			if (outer.cardGrid[outer.secondPick.column][outer.secondPick.row] % matchingIndex == outer.cardGrid[outer.firstPick.column][outer.firstPick.row]
					% matchingIndex) {
				// Each pick view's tag is a numeric string that indexes faceImages.
				final int pickIndex1 = Integer
						.parseInt((String) outer.firstPick.view.getTag());
				final int pickIndex2 = Integer
						.parseInt((String) outer.secondPick.view.getTag());

				final Animation rotateAnim = AnimationUtils
						.loadAnimation(activity, R.anim.rotate);
				// One Animation object drives both faces, so the two cards spin in step.
				outer.faceImages[pickIndex1].startAnimation(rotateAnim);
				outer.faceImages[pickIndex2].startAnimation(rotateAnim);
				final ParticleSystem firstDust = new ParticleSystem(outer.hostActivity, 4,
						R.drawable.dust, 3000);
				// Each card gets 4 dust particles whose y speed stays between -0.080 and -0.060,
				// so on screen they drift upward.
				firstDust.setSpeedByComponentsRange(-0.025f, 0.025f, -0.060f, -0.080f)
						.setAcceleration(0.00001f, 30).b().addModifier(new AlphaModifier())
						.addModifier(new ScaleModifier(0.5f, 2, 1000))
						.oneShot(outer.faceImages[pickIndex1], 4);
				final ParticleSystem secondDust = new ParticleSystem(outer.hostActivity,
						4, R.drawable.dust, 3000);
				secondDust.setSpeedByComponentsRange(-0.025f, 0.025f, -0.060f, -0.080f)
						.setAcceleration(0.00001f, 30).b().addModifier(new AlphaModifier())
						.addModifier(new ScaleModifier(0.5f, 2, 1000))
						.oneShot(outer.faceImages[pickIndex2], 4);
				outer.combo += 1;
				outer.foundCount += 2;
				outer.score += 100;
				// The text reads found over total, for example Found:6/16 on a 4x4 grid.
				outer.foundText.setText("Found:" + outer.foundCount + "/"
						+ GeneralGrid.rowCount * GeneralGrid.columnCount);
				outer.scoreText.setText("Score: " + outer.score);
				if (outer.muteFlag == 0) {
					// sound for disappearance
					outer.disappearSound.start();
				}

				Runnable hideTask = new HideMatchedTask(outer, pickIndex1,
						pickIndex2, outer.firstPick.column,
						outer.firstPick.row, outer.secondPick.column,
						outer.secondPick.row);
				// The hide task receives both indices and both grid positions as values taken at
				// this moment.
				outer.scheduleDelayed(hideTask, 800,GeneralGrid.lock);
				
				if (outer.foundCount == GeneralGrid.rowCount * GeneralGrid.columnCount) {
					System.gc();
				}

				// Once all cards are found, the clock stops, exit is flagged and exitHandler runs
				// after 4200 ms.
				if (outer.foundCount == GeneralGrid.rowCount * GeneralGrid.columnCount) {
					outer.timerHandler.removeCallbacks(outer.timerTick);

					outer.exitRequested = true;

					
						// GridWinListener fires when the shared spin animation ends, after this
						// handler has returned.
						rotateAnim
								.setAnimationListener(new GridWinListener(
										this));
					
					outer.scheduleDelayed(outer.exitHandler, 4200,
							GeneralGrid.lock);
				}

			} else {

				final int pickIndex1 = Integer
						.parseInt((String) outer.firstPick.view.getTag());
				final int pickIndex2 = Integer
						.parseInt((String) outer.secondPick.view.getTag());

				Runnable flipBackTask = new FlipBackTask(outer, pickIndex1,
						pickIndex2, outer.firstPick.column,
						outer.firstPick.row, outer.secondPick.column,
						outer.secondPick.row);
				outer.scheduleDelayed(flipBackTask, 500,GeneralGrid.lock);
			}

		}
	}
}
