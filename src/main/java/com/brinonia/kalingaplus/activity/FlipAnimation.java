/*
 * initialize stores the view's centre before any frame is drawn, and every frame of
 * applyTransformation then rotates around that centre. Showing and hiding the two views is a side
 * effect of the frame callback, not a separate step. Call reverse before the animation starts.
 */
package com.brinonia.kalingaplus.activity;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns the animated view half a turn around its vertical axis; at the midpoint the front view
 * is hidden and the back view shown. reverse() swaps the two and turns the other way.
 */
public class FlipAnimation extends Animation {

    private View fromView;
    private View toView;
    /**
     * Never set back to true once reverse has been called.
     */
    private boolean forward = true;
    /**
     * One Camera is reused for every frame. save and restore keep each frame's rotation from
     * adding to the last.
     */
    private final Camera camera = new Camera();
    private float centerX;
    private float centerY;

    public FlipAnimation(View fromView, View toView) {
        this.fromView = fromView;
        this.toView = toView;
        setDuration(700);
        setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Calling this twice swaps the views back to their first order, but the rotation direction
     * stays reversed.
     */
    public void reverse() {
        forward = false;
        View view = toView;
        toView = fromView;
        fromView = view;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        centerX = width / 2f;
        centerY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Worked example, moving forward: at 0.25 the angle is 45, negated to -45. Just before 0.5
        // it is near -90. At 0.5 it is 90 - 180 = -90, negated to 90. At 1.0 it is 0.
        float degrees = 180f * interpolatedTime;
        // At plus or minus 90 degrees the view is edge-on, so the jump between them and the view
        // swap cannot be seen. The back view ends at 0 degrees, not mirrored.
        if (interpolatedTime >= 0.5f) {
            degrees -= 180f;
            // This runs on every frame of the second half, not only once.
            fromView.setVisibility(View.GONE);
            toView.setVisibility(View.VISIBLE);
        }
        if (forward)
            degrees = -degrees;
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the centre to the origin before the rotation and back afterwards turns the view
        // around its middle instead of its left edge.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
