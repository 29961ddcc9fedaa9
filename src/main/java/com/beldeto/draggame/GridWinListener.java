/*
 * Win celebration for the grid game, triggered by the spin animation of the final match.
 */
package com.beldeto.draggame;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.plattysoft.leonids.ParticleSystem;

/**
 * At the end of the final match animation, builds star and balloon ParticleSystem instances on
 * firstView.
 */
class GridWinListener implements Animation.AnimationListener {
	final GridMatchHandler matchHandler;

	GridWinListener(final GridMatchHandler gridMatchHandler) {
		this.matchHandler = gridMatchHandler;
	}

	@Override
	public void onAnimationEnd(final Animation arg0) {
		final ParticleSystem stars = new ParticleSystem(matchHandler.outer.hostActivity,
                100, R.drawable.star, 3500);
        // Each system emits 70 of its 100 particles in a single burst from firstView, and each
        // particle lives up to 3500 ms.
        stars.c();
        stars.a();
        stars.e();
        stars.setFadeOut(200, new AccelerateInterpolator());
        stars.oneShot(matchHandler.outer.firstView, 70);

        final ParticleSystem balloons = new ParticleSystem(matchHandler.outer.hostActivity, 100,
                R.drawable.ballon, 3500);
        balloons.c();
        balloons.a();
        balloons.e();
        balloons.setFadeOut(200, new AccelerateInterpolator());
        balloons.oneShot(matchHandler.outer.firstView, 70);
        
		// inputLocked is cleared here, when the final spin ends, and not at the moment the match
		// is judged.
		matchHandler.outer.inputLocked = false;
	}

	@Override
	public void onAnimationRepeat(final Animation arg0) {
	}

	@Override
	public void onAnimationStart(final Animation arg0) {
	}
}
