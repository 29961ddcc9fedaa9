/*
 * Timer job that only posts empty message 0 to the given Handler under the lock, so the Handler's
 * thread does the work; exceptions are caught, which keeps the Timer alive.
 */
package com.beldeto.draggame;

import android.os.Handler;

import java.util.TimerTask;

class GridTimerTask extends TimerTask {
	private final Object lock;
	final GeneralGrid outer;
	private final Handler activityHandler;

	GridTimerTask(GeneralGrid grid, final Object lock,
			final Handler activityHandler) {
		this.outer = grid;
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
