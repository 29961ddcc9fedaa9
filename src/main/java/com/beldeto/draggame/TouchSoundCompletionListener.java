/*
 * Frees each MediaPlayer when its playback completes by calling reset and then release, so
 * finished players do not hold audio resources.
 */
package com.beldeto.draggame;

import android.media.MediaPlayer;

final class TouchSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final MultiGameTouchListener owner;

    TouchSoundCompletionListener(final MultiGameTouchListener touchListener) {
        owner = touchListener;
    }

    @Override
    public final void onCompletion(final MediaPlayer player) {
        player.reset();
        player.release();
    }
}
