/*
 * RecyclerView that claims every gesture it sees from its ancestors, so they do not take over the
 * scrolling of the list.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PubRecyclerView extends RecyclerView {

    public PubRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PubRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PubRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // 通知父控件不要拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        // The disallow flag is set before normal interception. ViewGroup resets that flag on each
        // new ACTION_DOWN, so it is set again for every gesture.
        return super.onInterceptTouchEvent(e);
    }
}
