/*
 * Text view that counts a number upward by animating integers between two values over 500 ms and
 * showing each step as text. animateTo builds a new ValueAnimator on each call and attaches the
 * one update listener made in the constructor. That listener detaches itself once the animation
 * reaches its end. A typeface passed to the one-argument setTypeface is always replaced by a
 * bundled Futura asset font.
 */
package com.lorbevia.mangoshow.ui.widget.risenum;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class RiseNumberTextView extends AppCompatTextView {
    private ValueAnimator animator;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    /**
     * Animation length in milliseconds.
     */
    private long duration = 500L;

    public RiseNumberTextView(Context context) {
        this(context, null);
    }

    private void initUpdateListener() {
        updateListener = animation -> {
            setText(String.valueOf(animation.getAnimatedValue()));
            // Removing the listener on the final frame leaves a finished animator holding no
            // reference to this view's callback.
            if (animation.getAnimatedFraction() >= 1.0f) {
                animator.removeUpdateListener(updateListener);
            }
        };
    }

    @Override
    public void setTypeface(@Nullable Typeface tf) {
        // The tf argument is ignored, and a new Typeface is loaded from assets on every call.
        super.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Futura-LT-Condensed-Extra-Bold-Oblique.ttf"));
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUpdateListener();
    }

    public void animateTo(long from, long to) {
        // Only upward counts animate; equal or falling targets leave the text unchanged.
        if (from >= to) {
            return;
        }
        // Restarting mid-run first shows the new start value, so the count does not jump from a
        // stale frame.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            setText(String.valueOf(from));
        }
        // A step of exactly one, e.g. 9 to 10, is set directly without an animator.
        if (to - from == 1) {
            setText(String.valueOf(to));
            return;
        }

        // The long values are cast to int, so anything outside int range wraps before animating.
        animator = ValueAnimator.ofInt((int) from, (int) to);
        animator.setDuration(duration);
        animator.addUpdateListener(updateListener);
        animator.start();
    }
}
