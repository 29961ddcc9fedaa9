/*
 * Timer job that only posts empty message 0 to a Handler under the shared lock, which moves the
 * work onto that Handler's thread; exceptions are caught so the Timer thread stays alive.
 */
package com.beldeto.draggame;

import android.os.Handler;

import java.util.TimerTask;

final class GameTimerTask extends TimerTask {
    private final Object lock;
    final Game game;
    private final Handler activityHandler;

    GameTimerTask(Game game,final Object lock, final Handler activityHandler) {
        this.game = game;
        this.lock = lock;
        this.activityHandler = activityHandler;
    }

    @Override
    public void run() {
        try {
            synchronized (lock) {
                activityHandler.sendEmptyMessage(0);
            }
        } catch (final Exception re) {

        }
    }
}
