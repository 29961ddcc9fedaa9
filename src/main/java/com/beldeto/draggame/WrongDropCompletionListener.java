package com.beldeto.draggame;

import android.media.MediaPlayer;

/**
 * Completion callback for the wrong-attempt sound played on a failed drop: it resets and releases
 * the player.
 */
final class WrongDropCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final MatchDragListener outerClass;

	WrongDropCompletionListener(MatchDragListener listener) {
		outerClass = listener;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.reset();
		mp.release();
	}
}
