package com.beldeto.draggame;

import android.view.animation.Animation;

final class MainConfettiListener implements Animation.AnimationListener {
    final MainActivity activity;

    MainConfettiListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * When the animation ends, builds a com.a.a.d with the animated_confetti drawable on
     * vegetableButton. Start and repeat do nothing.
     */
    @Override
    public final void onAnimationEnd(final Animation arg0) {
        final com.a.a.d lmnt = new com.a.a.d(activity.currentActivity,
                10, R.drawable.animated_confetti, 3000);
        lmnt.a(-0.1f, 0.1f, -0.1f, 0.02f).a(0.000003f, 90).b().d()
                .f()
                .a(new com.a.a.b.d(0.0f, 1.5f, 1500))
                .a(activity.vegetableButton, 10);
    }

    @Override
    public final void onAnimationRepeat(final Animation arg0) {

    }

    @Override
    public final void onAnimationStart(final Animation arg0) {

    }
}
