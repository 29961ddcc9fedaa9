/*
 * Completion callback for the answer sound played on a correct match: it resets and releases the
 * player once playback ends.
 */
package com.beldeto.draggame;

import android.media.MediaPlayer;

final class MatchCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final MatchDragListener outerClass;

	MatchCompletionListener(MatchDragListener listener) {
		outerClass = listener;
	}

	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.reset();
		mp.release();
	}
}
