/*
 * Listener that launches a confetti burst from the vegetable button when the animation it is
 * attached to finishes.
 */
package com.beldeto.draggame;

import android.view.animation.Animation;

import com.plattysoft.leonids.ParticleSystem;
import com.plattysoft.leonids.modifiers.ScaleModifier;

final class MainConfettiListener implements Animation.AnimationListener {
    final MainActivity activity;

    MainConfettiListener(final MainActivity mainActivity) {
        activity = mainActivity;
    }

    /**
     * When the animation ends, builds a ParticleSystem with the animated_confetti drawable on
     * vegetableButton. Start and repeat do nothing.
     */
    @Override
    public final void onAnimationEnd(final Animation arg0) {
        final ParticleSystem confetti = new ParticleSystem(activity.currentActivity,
                10, R.drawable.animated_confetti, 3000);
        // x speed spans -0.1 to 0.1 and y speed spans -0.1 to 0.02. Negative y points up on
        // screen, so most confetti starts upward, and 10 pieces, each living 3000 ms, fire at
        // once.
        confetti.setSpeedByComponentsRange(-0.1f, 0.1f, -0.1f, 0.02f)
                .setAcceleration(0.000003f, 90).b().d()
                .f()
                .addModifier(new ScaleModifier(0.0f, 1.5f, 1500))
                .oneShot(activity.vegetableButton, 10);
    }

    @Override
    public final void onAnimationRepeat(final Animation arg0) {

    }

    @Override
    public final void onAnimationStart(final Animation arg0) {

    }
}
