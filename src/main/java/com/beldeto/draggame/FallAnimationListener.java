/*
 * When the grid's fall animation ends, tells GeneralGrid through onSetGameReady that its cells may
 * now take taps; the start and repeat callbacks do nothing.
 */
package com.beldeto.draggame;

import android.view.animation.Animation;

/**
 * The end of the fall animation readies the grid for taps.
 */
class FallAnimationListener implements Animation.AnimationListener {
	final GeneralGrid outer;

	FallAnimationListener(GeneralGrid g) {
		outer = g;
	}

	@Override
	public void onAnimationEnd(final Animation arg0) {
		GeneralGrid.onSetGameReady(outer);
	}

	@Override
	public void onAnimationRepeat(final Animation arg0) {
	}

	@Override
	public void onAnimationStart(final Animation arg0) {
	}
}
