/*
 * Starts a drag on each touch of a card. The card's CardTag text goes on the clip, the view
 * becomes both the drop source and the local state, and the card's pick sound plays.
 */
package com.beldeto.draggame;

import android.content.ClipData;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

final class GameTouchListener implements View.OnTouchListener {
	final Game game;

	GameTouchListener(Game g) {
		this.game = g;
	}

	@Override
	public final boolean onTouch(final View view, final MotionEvent motion) {
		final String clip = ((CardTag) view.getTag()).text;
		ClipData data = ClipData.newPlainText("TAG", clip);
		View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
		if (game.dragListener != null) {
			game.dragListener.dragSource = (ImageView) view;
		}
		CardTag tag = (CardTag) view.getTag();
		if (!GameConfig.muted) {
			// The last pick sound is cut off and released before the new one starts.
			if (null != game.pickPlayer) {
				game.pickPlayer.stop();
				game.pickPlayer.release();
				game.pickPlayer = null;

			}
			
			// pickSoundIds is indexed by the card's CardTag index.
			game.pickPlayer = MediaPlayer.create(game.activity,
					Game.pickSoundIds[tag.index]);
			game.pickPlayer.start();
		}
		// The view passed as local state is read back by the drop handler through getLocalState.
		view.startDrag(data, shadowBuilder, view, 0);
		// Returning false leaves the touch event unconsumed by this listener.
		return false;
	}
}
