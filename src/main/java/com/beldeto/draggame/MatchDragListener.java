/*
 * Handles drag events on the right-hand cells of the matching screen. A drop counts as a match
 * when its clip text equals the target's DragTag label and the target's id differs from the picked
 * view's id. A match plays sounds unless muted, records a line between the two cell centres in the
 * game's DrawingView, animates both cells and stops both from taking further drops. Any other
 * drop, or a drag that ends without success, makes the picked cell visible again and plays the
 * wrong-attempt sound. pickedView is read here but not assigned here, so it must be set before a
 * drag starts.
 */
package com.beldeto.draggame;

import android.content.ClipData;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.ArrayList;

final class MatchDragListener implements View.OnDragListener {

	final MultiGame outerClass;
	ImageView highlightView = null;
	ImageView targetView = null;
	ImageView pickedView = null;
	/**
	 * Set true at ACTION_DRAG_STARTED and false on drop or ACTION_DRAG_ENDED; MultiGame also
	 * clears it when it builds and resets the board.
	 */
	boolean dragInProgress = false;
	View rightView;
	
	MatchDragListener(MultiGame multiGame) {
		outerClass = multiGame;
		highlightView = null;
		targetView = null;
		pickedView = null;
		dragInProgress = false;
	}
	
	@Override
	public final boolean onDrag(View newView, DragEvent event) {
		// resetBoard gives every right cell a DragTag, so this cast holds for the views this
		// listener is attached to.
		DragTag tag = (DragTag) newView.getTag();
		switch (event.getAction()) {
		case DragEvent.ACTION_DRAG_STARTED:
			dragInProgress = true;
			// While the shadow moves, the dragged cell is hidden and the tagged cell's partner is
			// made visible.
			pickedView.setVisibility(View.INVISIBLE);
			tag.partnerView.setVisibility(View.VISIBLE);
			// When sound is on but the game's soundsReady flag is false, the game's four shared
			// players are released at drag start.
			if (!GameConfig.muted && !outerClass.soundsReady) {
				outerClass.mp.release();
				outerClass.disappear.release();
				outerClass.correct.release();
				outerClass.wrong.release();
			}
			newView.invalidate();
			break;
		case DragEvent.ACTION_DRAG_ENTERED:
			newView.invalidate();
			break;
		case DragEvent.ACTION_DRAG_EXITED:
			newView.invalidate();
			break;
		case DragEvent.ACTION_DROP:
			ClipData dragData = event.getClipData();
			String dragDataString = dragData.getItemAt(0).getText().toString();
			newView.invalidate();
			rightView = (View) event.getLocalState();

			// Left cells have ids 0 to 3 and right cells 200 to 203, so a drop from left cell 1
			// onto right cell 201 passes the id test. The label must also match.
			if (dragDataString.equals(tag.label) == true
					&& newView.getId() != pickedView.getId()) {
				ImageView target = (ImageView) newView;
				if (!GameConfig.muted) {
					// disappear music launch with listener
					outerClass.disappear = MediaPlayer.create(
							outerClass.activity, R.raw.disappear);
					outerClass.disappear.start();
					OnCompletionListener listener = new DisappearCompletionListener(
							this);
					outerClass.disappear.setOnCompletionListener(listener);

					outerClass.pick = MediaPlayer.create(outerClass.activity,
							MultiGame.answerAudioIds[tag.index]);
					outerClass.pick.start();
					MatchCompletionListener listenListener = new MatchCompletionListener(
							this);
					outerClass.pick.setOnCompletionListener(listenListener);
				}
				// The target loses its drag listener, so the same pair cannot score a second time.
				outerClass.correctCount += 1;
				target.setOnDragListener(null);

				// Draw and animate line here
				ArrayList<Point> list = new ArrayList<Point>();

				// One array serves both lookups, so endX and endY must be read before the
				// second call overwrites it.
				int[] sLoc = new int[2];
				
				target.getLocationInWindow(sLoc);
				// endX and endY are read before the next call overwrites sLoc with the picked
				// view's position.
				int endX = sLoc[0];
				int endY = sLoc[1];
				pickedView.getLocationInWindow(sLoc);

				int x1 = sLoc[0];
				int y1 = sLoc[1];

				int statusBarHeight = outerClass.getStatusBarHeight();

				// Both points are view centres in window coordinates, shifted up by the status bar
				// height. For example, a view 200 pixels wide at x=40 gives x=140.
				x1 = x1 + (pickedView.getWidth() / 2);
				y1 = y1 + (pickedView.getHeight() / 2) - statusBarHeight;

				endX = endX + (target.getWidth() / 2);
				endY = endY + (target.getHeight() / 2) - statusBarHeight;

				Point point1, point2;
				point1 = new Point(x1, y1);
				point2 = new Point(endX, endY);

				list.add(point1);
				list.add(point2);

				// Each stroke is a two-point list. resetBoard clears these strokes, and invalidate
				// asks the view to draw again so the new line appears.
				outerClass.lineView.strokes.add(list);
				outerClass.lineView.invalidate();

				Animation anim1 = AnimationUtils.loadAnimation(
						outerClass.activity, R.anim.rotate);
				MultiGameViewListener listener1 = new MultiGameViewListener(
						outerClass);
				anim1.setAnimationListener(listener1);
				listener1.setView(target);
				target.startAnimation(anim1);

				// The picked cell is shown again but disabled and no longer takes drops.
				// MultiGameWinListener is given both matched views for its rotation animation.
				pickedView.setVisibility(View.VISIBLE);
				pickedView.setEnabled(false);
				pickedView.setOnDragListener(null);

				Animation myAnimation = AnimationUtils.loadAnimation(
						outerClass.activity, R.anim.rotate);
				MultiGameWinListener myListener = new MultiGameWinListener(
						outerClass);
				myAnimation.setAnimationListener(myListener);
				myListener.setViews(pickedView, target);

				pickedView.startAnimation(myAnimation);
				dragInProgress = false;
				break;
			} else {
				// A false return marks the drop as not handled, so the later ACTION_DRAG_ENDED
				// event sees getResult() false and runs its wrong-attempt branch as well.
				dragInProgress = false;
				if (newView != null)
					pickedView.setVisibility(View.VISIBLE);
				if (!GameConfig.muted) {
					try {
						// A wrong sound that is still playing is stopped and released before a new
						// player replaces it. Exceptions from a player in a bad state are caught
						// and ignored.
						if (outerClass.wrong != null
								&& outerClass.wrong.isPlaying()) {
							outerClass.wrong.stop();
							outerClass.wrong.reset();
							outerClass.wrong.release();
						}
					} catch (final Exception microPlayError) {
					}
					outerClass.wrong = MediaPlayer.create(outerClass.activity,
							R.raw.wrongattempt);
					outerClass.wrong.start();
					WrongDropCompletionListener listenListener = new WrongDropCompletionListener(
							this);
					outerClass.wrong.setOnCompletionListener(listenListener);
				}
				return false;
			}
		// Sent to each view that received ACTION_DRAG_STARTED when the drag finishes, whether or
		// not a drop took place.
		case DragEvent.ACTION_DRAG_ENDED:
			newView.invalidate();
			View newDragView = (View) event.getLocalState();
			dragInProgress = false;
			if (!event.getResult()) {
				if (newDragView != null) {
					final ImageView viewhandle = pickedView;
					// Visibility is restored through a task posted to the picked view's queue, so
					// it runs after this event returns.
					pickedView.post(new ResetVisibilityTask(this, viewhandle));
					if (!GameConfig.muted) {
						try {
							if (outerClass.wrong != null
									&& outerClass.wrong.isPlaying()) {
								outerClass.wrong.stop();
								outerClass.wrong.reset();
								outerClass.wrong.release();
							}
						} catch (final Exception microPlayError) {
						}
						outerClass.wrong = MediaPlayer.create(
								outerClass.activity, R.raw.wrongattempt);
						outerClass.wrong.start();
						WrongReleaseCompletionListener listenListener = new WrongReleaseCompletionListener(
								this);
						outerClass.wrong.setOnCompletionListener(listenListener);
					}
				}
			}
			break;
			
		case DragEvent.ACTION_DRAG_LOCATION:
			break;
			
		default:
			return false;
		}
		return true;
	}
}
