/*
 * Closes the exit dialog and does nothing else, so the main activity neither finishes nor starts
 * another screen.
 */
package com.beldeto.draggame;

import android.content.DialogInterface;

/**
 * Dialog handler that dismisses the dialog, so the player stays on the menu.
 */
final class NeutralExitListener implements DialogInterface.OnClickListener {
	final MainActivity outerClass;
	NeutralExitListener(MainActivity mainActivity) {
		outerClass = mainActivity;
	}
	@Override
	public final void onClick (DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
