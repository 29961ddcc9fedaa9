/*
 * Dialog button handler that calls the main screen's onDestroy directly, whichever button was
 * pressed and whatever the dialog.
 */
package com.beldeto.draggame;

import android.content.DialogInterface;

final class MainActivityExitListener implements DialogInterface.OnClickListener {
	final MainActivity outerClass;
	MainActivityExitListener(MainActivity mainActivity) {
		outerClass = mainActivity;
	}
	@Override
	public final void onClick (DialogInterface dialog, int which) {
		outerClass.onDestroy();
	}
}
