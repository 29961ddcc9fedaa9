/*
 * Timer task that, on the timer thread, sends an empty message with what 0 to the given handler
 * while holding the shared lock, ignoring any exception.
 */
package com.beldeto.draggame;

import android.os.Handler;

import java.util.TimerTask;

final class MultiGameDelayTask extends TimerTask {
	final MultiGame outerClass;
	MultiGameDelayTask(MultiGame game,Object lock, Handler msgRecv) {
		outerClass = game;
		handler = msgRecv;
		this.lock = lock;		
	}
	
	private final Handler handler;
	private final Object lock;
	@Override
	public final void run() {
		try {
			synchronized (lock) {
				handler.sendEmptyMessage(0);
			}
		} catch (final Exception playerError) {}
	}

}
