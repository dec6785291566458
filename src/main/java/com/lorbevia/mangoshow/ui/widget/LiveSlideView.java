/*
 * Container that turns vertical drags into slide callbacks. It takes a gesture away from its
 * children once the finger moves vertically more than the touch slop, then reports the running
 * offset while moving. On release it picks completed, reset, dismiss or cancel by comparing the
 * total offset with one eighth of the screen width. Each direction can be switched off separately.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mangoshow.util.ScreenUtils;

public class LiveSlideView extends RelativeLayout {

    /**
     * Minimum vertical travel in pixels for a release to count; a 1080 px wide screen gives 135.
     */
    private int threshold;

    private int touchSlop;

    /**
     * y of the last ACTION_DOWN in this view's coordinates; both touch methods set it.
     */
    private int downY;

    private boolean negativeSlideEnabled = true;

    private boolean positiveSlideEnabled = true;

    private OnSlideListener slideListener;

    public LiveSlideView(@NonNull Context context) {
        this(context, null);
    }

    public LiveSlideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSlideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        threshold = ScreenUtils.getScreenWidth(context) / 8;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setNegativeSlideEnabled(boolean enabled) {
        negativeSlideEnabled = enabled;
    }

    public void setPositiveSlideEnabled(boolean enabled) {
        positiveSlideEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Taking over only past the slop leaves taps and small movements to the children.
                // Once this returns true, the rest of the gesture arrives in onTouchEvent.
                return Math.abs(y - downY) > touchSlop;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                onSlideMove(y);
                break;
            case MotionEvent.ACTION_UP:
                onSlideEnd(y);
                performClick();
                break;
            default:
                break;
        }
        // Returning true for every event, DOWN included, keeps the whole gesture coming to this
        // view.
        return true;
    }

    private void onSlideMove(int y) {
        if (slideListener == null) {
            return;
        }
        // Positive dy means the finger moved down from where it went down; zero counts as
        // backward.
        int dy = y - downY;
        if (dy > 0) {
            if (positiveSlideEnabled) {
                slideListener.onSlideForward(dy);
            }
        } else {
            if (negativeSlideEnabled) {
                slideListener.onSlideBackward(dy);
            }
        }
    }

    /**
     * With a threshold of 135, dy 200 gives onSlideCompleted and 100 gives onSlideReset. dy -200
     * gives onSlideDismiss, and -50 or 0 gives onSlideCancel. Past the threshold in a disabled
     * direction no callback runs, while reset and cancel are sent whatever the flags.
     */
    private void onSlideEnd(int y) {
        if (slideListener == null) {
            return;
        }
        int dy = y - downY;
        if (dy > 0) {
            if (dy > threshold) {
                if (positiveSlideEnabled) {
                    slideListener.onSlideCompleted();
                }
            } else {
                slideListener.onSlideReset();
            }
        } else {
            if (dy < -threshold) {
                if (negativeSlideEnabled) {
                    slideListener.onSlideDismiss();
                }
            } else {
                slideListener.onSlideCancel();
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.slideListener = listener;
    }

    public interface OnSlideListener {

        void onSlideBackward(int dy);

        void onSlideForward(int dy);

        void onSlideCompleted();

        void onSlideDismiss();

        void onSlideCancel();

        void onSlideReset();
    }
}
