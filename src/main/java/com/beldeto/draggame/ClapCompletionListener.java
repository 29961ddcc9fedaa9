/*
 * Frees a MediaPlayer when its playback completes: it is reset, then released, and cannot be used
 * again afterwards.
 */
package com.beldeto.draggame;

import android.media.MediaPlayer;

final class ClapCompletionListener implements MediaPlayer.OnCompletionListener {
    final MultiGameWinListener owner;

    ClapCompletionListener(final MultiGameWinListener gameWinListener) {
        owner = gameWinListener;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        player.reset();
        player.release();
    }
}
