/*
 * Completion callback for the sound started by a click on a right cell: it resets and releases the
 * player.
 */
package com.beldeto.draggame;

import android.media.MediaPlayer;

final class PickCompletionListener implements
		MediaPlayer.OnCompletionListener {
	final PickClickListener outerClass;
	PickCompletionListener(PickClickListener listener) {
		outerClass = listener;
	}
	
	@Override
	public final void onCompletion(MediaPlayer mp) {
		mp.reset();
		mp.release();
	}
}
