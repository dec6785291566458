/*
 * Error placeholder made of a tip label with an image above it and a refresh label; tapping
 * anywhere in the root layout runs the refresh listener. ButterKnife.bind fills in the views
 * through NetErrorView_ViewBinding, so the setters rely on the constructor having finished.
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

public class NetErrorView extends LinearLayoutCompat {

    /**
     * ButterKnife sets these, so they are package-private.
     */
    LinearLayoutCompat mRootLl;

    AppCompatTextView mTipsTv;

    AppCompatTextView mRefreshTv;

    public NetErrorView(Context context) {
        this(context, null);
    }

    public NetErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_net_error, this);
        ButterKnife.bind(this, view);
    }

    public void setRefreshVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden label takes no space.
        mRefreshTv.setVisibility((visible ? VISIBLE : GONE));
    }

    public void setOnRefreshListener(OnClickListener listener) {
        mRootLl.setOnClickListener(listener);
    }

    public void setImage(@DrawableRes int resId) {
        // Places the drawable above the text; a resId of 0 removes it.
        mTipsTv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    public void setTips(CharSequence tips) {
        mTipsTv.setText(tips);
    }

    public void setRefreshTips(CharSequence tips) {
        mRefreshTv.setText(tips);
    }

    public void setTips(@StringRes int resId) {
        mTipsTv.setText(resId);
    }

    public void setRefreshTips(@StringRes int resId) {
        mRefreshTv.setText(resId);
    }
}
