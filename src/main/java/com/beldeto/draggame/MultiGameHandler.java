/*
 * Any message ends the MultiGame: handleMessage calls onDestroy while holding MultiGame.lock, on
 * the Handler's own thread.
 */
package com.beldeto.draggame;

import android.os.Handler;
import android.os.Message;

final class MultiGameHandler extends Handler {

    final MultiGame game;

    MultiGameHandler(final MultiGame g) {
        this.game = g;
    }

    @Override
    public final void handleMessage(final Message msg) {
        synchronized (MultiGame.lock) {
            game.onDestroy();
        }
    }
}
