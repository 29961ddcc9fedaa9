/*
 * When any animation it listens to ends, it calls applyFallAnimation on the GeneralGrid; start and
 * repeat do nothing.
 */
package com.beldeto.draggame;

import android.view.animation.Animation;

public class GridAnimListener implements Animation.AnimationListener {
	final GeneralGrid outer;

	GridAnimListener(GeneralGrid g) {
		outer = g;
	}

	@Override
	public void onAnimationEnd(final Animation arg0) {
		outer.applyFallAnimation();
	}

	@Override
	public void onAnimationRepeat(final Animation arg0) {
	}

	@Override
	public void onAnimationStart(final Animation arg0) {
	}
}
