/*
 * Starts a drag from a touched card in MultiGame unless one is already in progress. It records
 * where on screen the touch began and plays that card's question audio.
 */
package com.beldeto.draggame;

import android.content.ClipData;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class MultiGameTouchListener implements View.OnTouchListener {

	final MultiGame game;

	MultiGameTouchListener(MultiGame multiGame) {
		game = multiGame;
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent motion) {
		if (!game.dragListener.dragInProgress) {
			final DragTag selectedTag = (DragTag) view.getTag();
			final String clip = selectedTag.label;

			// Raw coordinates are screen-based rather than relative to the view, and they are
			// stored on both the game and the card's DragTag.
			game.startX = (int) motion.getRawX();
			game.startY = (int) motion.getRawY();
			selectedTag.touchX = game.startX;
			selectedTag.touchY = game.startY;

			ClipData data = ClipData.newPlainText("TAG", clip);
			View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
			if (game.dragListener != null) {
				game.dragListener.pickedView = (ImageView) view;
			}
			game.selectedView = (ImageView) view;
			view.startDrag(data, shadowBuilder, view, 0);
			if (!GameConfig.muted) {
				game.pick = MediaPlayer.create(game.activity,
						MultiGame.questionAudioIds[selectedTag.index]);
				game.pick.start();
				// TouchSoundCompletionListener releases each question player when its playback
				// ends.
				game.pick
						.setOnCompletionListener(new TouchSoundCompletionListener(this));
			}

		}
		return false;
	}
}
