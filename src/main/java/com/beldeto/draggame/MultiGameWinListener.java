/*
 * Runs when a match animation in MultiGame ends. When correctCount equals the item count minus 2,
 * the game is won: exitGame is set, the clap plays and is freed by ClapCompletionListener,
 * lollipops and balloons burst from selectedView, and the exit message is scheduled. Otherwise it
 * counts the finished animation and, once matchedCount reaches pairCount, refreshes and resets the
 * board.
 */
package com.beldeto.draggame;

import android.media.MediaPlayer;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.plattysoft.leonids.ParticleSystem;

public final class MultiGameWinListener implements Animation.AnimationListener{
    final MultiGame game;
    
    ImageView firstView;
    ImageView secondView;


    public MultiGameWinListener(MultiGame outer) {
        this.game = outer;
    }

    
    public final void setViews(final ImageView first,final ImageView second) {
        this.firstView = first;
        this.secondView = second;
    }


    @Override
    public void onAnimationEnd(final Animation arg0) {
        // With 10 item ids, the win branch runs when correctCount is 8.
        if (game.correctCount == MultiGame.itemIds.length - 2) {
            game.exitGame = true;
            if (!GameConfig.muted) {
                game.correct = MediaPlayer.create(game.activity, R.raw.clap);
                game.correct.start();
                game.correct.setOnCompletionListener(new ClapCompletionListener(this));
            }
            // Both ParticleSystem instances are anchored on selectedView, so they are skipped when
            // it is null.
            if(game.selectedView != null){
            final ParticleSystem lollipops = new ParticleSystem(game.activity, 100,
                    R.drawable.lollipop, 4200);
            lollipops.c();
            lollipops.a();
            lollipops.e();
            lollipops.setFadeOut(200, new AccelerateInterpolator());
            // Each system fires 70 of its 100 particles at once, and each particle lives up to
            // 4200 ms.
            lollipops.oneShot(game.selectedView, 70);

            final ParticleSystem balloons = new ParticleSystem(game.activity, 100,
                    R.drawable.ballon, 4200);
            balloons.c();
            balloons.a();
            balloons.e();
            balloons.setFadeOut(200, new AccelerateInterpolator());
            balloons.oneShot(game.selectedView, 70);
            }
            game.scheduleDelayedMessage(game.exitHandler, MultiGame.lock);
            game.errorCount = 0;
        } else {
            // matchedCount rises once per ended animation, so with pairCount 3 the board resets
            // after the third.
            game.matchedCount += 1;
            if (game.matchedCount == game.pairCount) {
                game.refreshCards();
                System.gc();
                game.resetBoard();              
            }
        }
    }


    @Override
    public void onAnimationRepeat(Animation arg0) {

    }


    @Override
    public void onAnimationStart(Animation arg0) {

    }
}
