/*
 * Posted task that makes the picked cell visible again after a drag ends without a successful
 * drop.
 */
package com.beldeto.draggame;

import android.view.View;
import android.widget.ImageView;

final class ResetVisibilityTask implements Runnable {
	final MatchDragListener outerClass;
	private final ImageView view;

	ResetVisibilityTask(MatchDragListener listener, ImageView image) {
		outerClass = listener;
		view = image;
	}

	@Override
	public final void run() {
		view.setVisibility(View.VISIBLE);
	}
}
