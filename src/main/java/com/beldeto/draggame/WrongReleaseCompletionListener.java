package com.beldeto.draggame;

import android.media.MediaPlayer;

/**
 * Completion callback for the wrong-attempt sound played when a drag ends unsuccessfully: it
 * resets and releases the player.
 */
final class WrongReleaseCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final MatchDragListener outerClass;

	WrongReleaseCompletionListener(MatchDragListener listener) {
		outerClass = listener;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.reset();
		mp.release();
	}
}
