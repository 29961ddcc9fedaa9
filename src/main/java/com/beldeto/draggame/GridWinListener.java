package com.beldeto.draggame;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

import com.plattysoft.leonids.ParticleSystem;

/**
 * At the end of the final match animation, builds star and balloon ParticleSystem instances on
 * firstView.
 */
class GridWinListener implements Animation.AnimationListener {
	final GridMatchHandler gmh;

	GridWinListener(final GridMatchHandler gridMatchHandler) {
		this.gmh = gridMatchHandler;
	}

	@Override
	public void onAnimationEnd(final Animation arg0) {
		final ParticleSystem lmnt = new ParticleSystem(gmh.outer.hostActivity,
                100, R.drawable.star, 3500);
        lmnt.c();
        lmnt.a();
        lmnt.e();
        lmnt.setFadeOut(200, new AccelerateInterpolator());
        lmnt.oneShot(gmh.outer.firstView, 70);

        final ParticleSystem lmnt2 = new ParticleSystem(gmh.outer.hostActivity, 100,
                R.drawable.ballon, 3500);
        lmnt2.c();
        lmnt2.a();
        lmnt2.e();
        lmnt2.setFadeOut(200, new AccelerateInterpolator());
        lmnt2.oneShot(gmh.outer.firstView, 70);
        
		// Input is unlocked only at the end of this callback.
		gmh.outer.inputLocked = false;
	}

	@Override
	public void onAnimationRepeat(final Animation arg0) {
	}

	@Override
	public void onAnimationStart(final Animation arg0) {
	}
}
