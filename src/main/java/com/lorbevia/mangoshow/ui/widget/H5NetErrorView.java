/*
 * Error panel for a web page: a tips text with an optional image above it, and a refresh text that
 * takes a click listener. Its two text views are filled by H5NetErrorView_ViewBinding during
 * construction, so every setter relies on the constructor having run.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;

public class H5NetErrorView extends LinearLayoutCompat {
    /**
     * Package-private so that H5NetErrorView_ViewBinding can assign them.
     */
    AppCompatTextView mTipsTv;
    AppCompatTextView mRefreshTv;

    public H5NetErrorView(Context context) {
        this(context, null);
    }

    public H5NetErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5NetErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View contentView = LayoutInflater.from(context).inflate(R.layout.view_h5_error, this);
        ButterKnife.bind(this, contentView);
    }

    public void setImage(@DrawableRes int resId) {
        // Only the top slot is set, which places the image above the text; 0 leaves the other
        // sides empty.
        mTipsTv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setTips(@StringRes int resId) {
        mTipsTv.setText(resId);
    }

    public void setTips(CharSequence tips) {
        mTipsTv.setText(tips);
    }

    public void setRefreshTips(@StringRes int resId) {
        mRefreshTv.setText(resId);
    }

    public void setRefreshTips(CharSequence tips) {
        mRefreshTv.setText(tips);
    }

    public void setOnRefreshListener(OnClickListener onRefreshListener) {
        mRefreshTv.setOnClickListener(onRefreshListener);
    }
}
