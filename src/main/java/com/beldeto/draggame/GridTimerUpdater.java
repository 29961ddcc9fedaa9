/*
 * Shows the time elapsed since outer.startTime and reposts itself every 500 ms until removed. For
 * example, 125000 ms elapsed gives 125 s, shown as 2:05.
 */
package com.beldeto.draggame;

class GridTimerUpdater implements Runnable {
		final GeneralGrid outer;

		GridTimerUpdater(GeneralGrid grid) {
			this.outer = grid;
		}

		@Override
		public void run() {

			final long nowMilis = System.currentTimeMillis();
			final int seconds = (int) ((nowMilis - outer.startTime) / 1000);
			final int minutes = seconds / 60;
			final int remainingSeconds = seconds % 60;
			outer.timerText.setText(String.format("Time  : %d:%02d", minutes,
					remainingSeconds));
			outer.timerHandler.postDelayed(this, 500);

		}
	}
