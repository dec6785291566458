/*
 * Swallows every requestLayout call while fixSize is true, which is the default, so this view
 * never asks its parents for a new layout pass; setFixSize(false) lets later calls through.
 */
package com.lorbevia.mangoshow.ui.widget.rewardlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 固定大小的ImageView
 */

public class FixSizeImageView extends AppCompatImageView {
    private boolean fixSize = true;

    public FixSizeImageView(Context context) {
        super(context);
    }

    public FixSizeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void requestLayout() {
        if (!fixSize) {
            super.requestLayout();
        }
    }

    /**
     * Changing the flag does not replay requests that were dropped earlier.
     */
    public void setFixSize(boolean fixSize) {
        this.fixSize = fixSize;
    }
}
