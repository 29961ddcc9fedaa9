/*
 * Runs when the rotate animation on a matched card ends. Once matchedCount reaches the number of
 * items, the game is marked won, the clap plays, lollipop and balloon particle bursts fire from
 * confettiHost, and the exit message is scheduled. Otherwise the card is hidden, and the board is
 * refreshed and reset for the next move.
 */
package com.beldeto.draggame;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.plattysoft.leonids.ParticleSystem;

final class GameFlipEndListener implements Animation.AnimationListener {

	final GameDragListener dragListener;
	private final ImageView matchedView;

	GameFlipEndListener(GameDragListener outer, final ImageView view) {
		dragListener = outer;
		matchedView = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (dragListener.game.matchedCount == Game.itemIds.length) {
			dragListener.game.gameWon = true;
			if (!GameConfig.muted) {
				dragListener.game.correctPlayer.start();
			}
			// Both bursts use confettiHost as their anchor, so they are skipped when it is null.
			if (dragListener.game.confettiHost != null) {
				final ParticleSystem lollipops = new ParticleSystem(dragListener.game.activity,
						100, R.drawable.lollipop, 4200);
				lollipops.c();
				lollipops.a();
				lollipops.e();
				lollipops.setFadeOut(200, new AccelerateInterpolator());
				// oneShot emits 70 particles at once from the host view, out of the 100 the system
				// holds, and each lives up to 4200 ms.
				lollipops.oneShot(dragListener.game.confettiHost, 70);

				final ParticleSystem balloons = new ParticleSystem(dragListener.game.activity,
                        100, R.drawable.ballon, 4200);
                balloons.c();
                balloons.a();
                balloons.e();
                balloons.setFadeOut(200, new AccelerateInterpolator());
                balloons.oneShot(dragListener.game.confettiHost, 70);
			}
			dragListener.game.scheduleDelayedMessage(dragListener.game.exitHandler,
					Game.lock);
			dragListener.game.errorCount = 0;
		} else {
			matchedView.setVisibility(View.INVISIBLE);
			dragListener.game.refreshCards();
			System.gc();
			dragListener.game.resetBoard();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

}
