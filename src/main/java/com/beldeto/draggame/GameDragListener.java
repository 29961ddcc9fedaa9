/*
 * Drag listener for the Game board, where each drop target compares the dropped clip text with its
 * own CardTag text. A match plays sounds, shows the dragged card and spins it, then hands the rest
 * to GameFlipEndListener. A miss plays a wrong sound and returns false, which ENDED reads to
 * restore the source card. busy blocks a second drag start until the current drag ends.
 */
package com.beldeto.draggame;

import android.content.ClipData;
import android.media.MediaPlayer;
import android.view.DragEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

final class GameDragListener implements View.OnDragListener {
	GameDragListener(Game g) {
		this.game = g;
		hoverView = null;
		dropTarget = null;
		dragSource = null;
		busy = false;
	}

	final Game game;
	ImageView hoverView;
	ImageView dropTarget;
	ImageView dragSource;
	boolean busy;
	 View draggedView;

	@Override
	public boolean onDrag(View v, DragEvent event) {
		int eventAction = event.getAction();

		CardTag tag = (CardTag) v.getTag();
		switch (eventAction) {

		case DragEvent.ACTION_DRAG_ENTERED:
			v.invalidate();

			return true;

		case DragEvent.ACTION_DRAG_EXITED:

			v.invalidate();

			return true;

		case DragEvent.ACTION_DRAG_ENDED:

                v.invalidate();
			busy = false;
			 // getResult() is the value that ACTION_DROP returned, so a miss or a drop outside any
			 // target makes the hidden source card visible again.
			 if (!event.getResult()) {
			    dragSource.setVisibility(View.VISIBLE);
			 }

			return true;

		case DragEvent.ACTION_DRAG_STARTED:
			// A STARTED event that arrives while busy returns false, which tells the framework
			// this view takes no further events for that drag.
			if (busy) {
				return false;
			}
			busy = true;
			dragSource.setVisibility(View.INVISIBLE);
			if (!GameConfig.muted) {

				// Unless an exit was requested, the old players are released before new click1 and
				// clap players replace them.
				if (!game.exitRequested) {
					game.musicPlayer.release();
					if (game.disappearPlayer != null)
						game.disappearPlayer.release();
					game.disappearPlayer = null;
					game.correctPlayer.release();
					if (game.wrongPlayer != null)
						game.wrongPlayer.release();
					game.wrongPlayer = null;
				}
				game.musicPlayer = MediaPlayer.create(game.activity,
						R.raw.click1);
				game.correctPlayer = MediaPlayer.create(game.activity,
						R.raw.clap);
			}

			v.invalidate();
			return true;

		case DragEvent.ACTION_DRAG_LOCATION:
			return true;

		case DragEvent.ACTION_DROP:

			ClipData clipData = event.getClipData();
			ClipData.Item item = clipData.getItemAt(0);
			String dragData = item.getText().toString();

			v.invalidate();

			draggedView = (View)event.getLocalState();
			// tag belongs to the drop target; dragData is the text placed on the clip when the
			// drag began.
			if (dragData.equals(tag.text)) {
				if (!GameConfig.muted) {
					// A disappear sound that is still playing is stopped and freed before a new
					// one is created.
					if (null != game.disappearPlayer && game.disappearPlayer.isPlaying()) {
						game.disappearPlayer.stop();
						game.disappearPlayer.release();
						game.disappearPlayer = null;
					}
					game.disappearPlayer = MediaPlayer.create(game.activity,
							R.raw.disappear);
					game.disappearPlayer.start();
					if (null != game.tapPlayer) {
						game.tapPlayer.stop();
						game.tapPlayer.release();
						game.tapPlayer = null;
					}
					game.tapPlayer = MediaPlayer.create(game.activity,
							Game.clickSoundIds[tag.index]);
					game.tapPlayer.start();
				}
				// On a match the source card is shown again, and the end of its rotation is
				// handled by GameFlipEndListener.
				dragSource.setVisibility(View.VISIBLE);
				Animation rotateAnim = AnimationUtils.loadAnimation(game.activity,
						R.anim.rotate);
				dragSource.startAnimation(rotateAnim);
				rotateAnim
						.setAnimationListener(new GameFlipEndListener(this, dragSource));
				return true;

			} else {
				if (!GameConfig.muted) {
					if (null != game.wrongPlayer && game.wrongPlayer.isPlaying()) {
						game.wrongPlayer.stop();
						game.wrongPlayer.release();
						game.wrongPlayer = null;
					}
					game.wrongPlayer = MediaPlayer.create(game.activity,
							R.raw.wrongattempt);
					game.wrongPlayer.start();
				}
				if (draggedView != null) {
					draggedView.setVisibility(View.VISIBLE);
				}
			}

			return false;

		default:
			break;
		}

		return false;
	}
}
