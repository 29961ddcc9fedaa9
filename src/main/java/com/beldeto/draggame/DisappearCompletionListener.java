/*
 * Completion callback for the disappear sound on a correct match: it resets and releases the
 * player once playback ends.
 */
package com.beldeto.draggame;

import android.media.MediaPlayer;

final class DisappearCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final MatchDragListener outerClass;

	DisappearCompletionListener(MatchDragListener listener) {
		outerClass = listener;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.reset();
		mp.release();
	}
}
