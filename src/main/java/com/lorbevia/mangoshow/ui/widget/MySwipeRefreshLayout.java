/*
 * SwipeRefreshLayout that stops claiming a gesture once it turns out to be horizontal, so
 * horizontally scrolling children keep it. Each gesture is measured from its ACTION_DOWN point,
 * and the horizontal decision lasts until UP or CANCEL.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private final int mTouchSlop;

    /**
     * True from the first MOVE judged horizontal until the gesture ends.
     */
    private boolean isHorizontalDrag;

    private float lastX;

    private float lastY;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration vic = ViewConfiguration.get(context);
        mTouchSlop = vic.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                lastX = ev.getX();
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Leave horizontal drags to the children
                if (isHorizontalDrag) {
                    return false;
                }
                float curY = ev.getY();
                float dx = Math.abs(ev.getX() - lastX);
                float dy = Math.abs(curY - lastY);
                // A move counts as horizontal when x travel passes the slop and is larger than y
                // travel. With a slop of 16, dx 30 with dy 10 qualifies, but dx 30 with dy 40 does
                // not.
                if (dx > mTouchSlop && dx > dy) {
                    isHorizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                isHorizontalDrag = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isHorizontalDrag = false;
                break;
            default:
                break;
        }
        // Vertical and undecided moves fall through, so the pull-to-refresh handling still applies
        // to them.
        return super.onInterceptTouchEvent(ev);
    }
}
