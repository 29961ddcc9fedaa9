/*
 * Starts a view intent for the app's store page from the main activity. The menu itself stays
 * open, which MainMenuTest checks after the positive button.
 */
package com.beldeto.draggame;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog handler that opens the store page, as the rate menu item does.
 */
final class PositiveExitListener implements DialogInterface.OnClickListener {
	final MainActivity outerClass;
	PositiveExitListener(MainActivity mainActivity) {
		outerClass = mainActivity;
	}
	@Override
	public final void onClick (DialogInterface dialog, int which) {
		Intent intent=new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.beldeto.draggame"));
		outerClass.startActivity(intent);
	}
}
