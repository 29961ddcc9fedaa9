/*
 * Any message, whatever it holds, ends the Game: handleMessage calls onDestroy while holding
 * Game.lock.
 */
package com.beldeto.draggame;

import android.os.Handler;
import android.os.Message;

final class GameHandler extends Handler {

    final Game game;

    GameHandler(final Game g) {
        this.game = g;
    }

    @Override
    public final void handleMessage(final Message msg) {
        synchronized (Game.lock) {
            game.onDestroy();

        }
    }

}
