/*
 * Animation listener that holds a MultiGame and an ImageView set through setView. All three
 * callbacks have empty bodies, so attaching it changes nothing about the animation.
 */
package com.beldeto.draggame;

import android.view.animation.Animation;
import android.widget.ImageView;

public final class MultiGameViewListener implements Animation.AnimationListener{
        final MultiGame outer;
        ImageView view;

        public MultiGameViewListener(MultiGame multiGame) {
            this.outer = multiGame;
        } 
        
        public final void setView(ImageView view){
            this.view = view;
        }
        
        @Override
        public void onAnimationEnd(final Animation arg0) {
        }
        @Override
        public void onAnimationRepeat(final Animation arg0) {
        }

        @Override
        public void onAnimationStart(final Animation arg0) {
        }
    }
