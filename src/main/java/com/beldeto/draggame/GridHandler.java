/*
 * Any message ends the GeneralGrid by calling its onDestroy while holding GeneralGrid.lock.
 */
package com.beldeto.draggame;

import android.os.Handler;
import android.os.Message;

class GridHandler extends Handler {
	final GeneralGrid outer;

	public GridHandler(GeneralGrid g) {
		super();
		outer = g;
	}

	@Override
	public void handleMessage(final Message msg) {
		synchronized (GeneralGrid.lock) {
			outer.onDestroy();
		}
	}
}
