/*
 * Linear layout that is always as tall as it is wide, because the width measure spec is used for
 * both dimensions.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * Proportional square linear layout
 */
public class SquareLinearLayout extends LinearLayoutCompat {

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Whatever height the parent offers is dropped, so a 300px exact width spec measures the
        // layout as 300x300.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public SquareLinearLayout(Context context) {
        super(context);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
