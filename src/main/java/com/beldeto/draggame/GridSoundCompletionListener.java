/*
 * When playback ends, it resets and releases the player and nulls outer.matchSound, so that field
 * no longer refers to a released player.
 */
package com.beldeto.draggame;

import android.media.MediaPlayer;

class GridSoundCompletionListener implements MediaPlayer.OnCompletionListener {
	final GeneralGrid outer;

	GridSoundCompletionListener(GeneralGrid g) {
		this.outer = g;
	}

	@Override
	public void onCompletion(final MediaPlayer mediaPlayer) {
		
		mediaPlayer.reset();
		mediaPlayer.release();
		outer.matchSound = null;
	
	}
}
