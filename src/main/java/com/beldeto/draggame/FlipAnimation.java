/*
 * Animation that turns a card about the vertical axis over 400 ms, swapping a front view for a
 * back view halfway through. applyTransformation maps progress to a Y rotation plus a depth push,
 * built with a Camera that is created in initialize, so initialize must run first. fillAfter keeps
 * the final state.
 */
package com.beldeto.draggame;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
    private View frontView;
    private View backView;
    private boolean flipped;
    private Camera camera;
    private float pivotX;
    private float pivotY;
    private boolean reverse = true;
 
 
    public FlipAnimation(final View frontView, final View backView, final int nPivotX, final int nPivotY) {
        this.frontView = frontView;
        this.backView = backView;
        this.pivotX = nPivotX;
        this.pivotY = nPivotY;
 
        setDuration(400);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }
 
 
 
    @Override
    public final void initialize(final int width, final int height, final int parentWidth, final int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }
 
 
    @Override
    protected final void applyTransformation(final float interpolatedTime, final Transformation transformation) {
        final double radian = Math.PI * interpolatedTime;
        // Before the sign flip, degree is 180 times progress: 0.25 gives 45, and from 0.5 it drops
        // by 180, so 0.75 gives -45 and 1.0 gives 0, which shows the back view face-on.
        float degree = (float) (180.0 * radian / Math.PI);
 
        if (interpolatedTime >= 0.5f) {
            degree = degree - 180.f;
 
            // flipped makes the visibility swap happen only once for each instance.
            if (!flipped) {
                frontView.setVisibility(View.INVISIBLE);
                backView.setVisibility(View.VISIBLE);
                flipped = true;
            }
 
        }
 
        // reverse is private and never set after construction, so every angle is negated.
        if (reverse) {
            degree = -degree;
        }
 
        final Matrix matrix = transformation.getMatrix();
 
        camera.save();
        // The depth is 150*sin(pi*t): 0 at both ends and 150 at the halfway point.
        camera.translate(0.0f, 0.0f, (float) (150.0 * Math.sin(radian)));
        camera.rotateY(degree);
        camera.getMatrix(matrix);
        camera.restore();
 
        // Translating by -pivot before the rotation and by +pivot after it makes the card turn
        // about the pivot point.
        matrix.preTranslate(-pivotX, -pivotY);
        matrix.postTranslate(pivotX, pivotY);
    }
}
