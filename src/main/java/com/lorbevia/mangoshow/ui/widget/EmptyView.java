/*
 * Placeholder view for empty content: a tip line plus an optional refresh line inside a root
 * layout. The three-argument constructor inflates view_empty straight into this layout and binds
 * its views, and the other two constructors delegate to it. Setters change the tip and refresh
 * texts and their visibility, and the refresh listener goes on the whole root.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;

public class EmptyView extends LinearLayoutCompat {
    LinearLayoutCompat mRootLl;
    AppCompatTextView mTipsTv;
    AppCompatTextView mRefreshTv;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent attaches the inflated views to this layout, so root is this
        // same view.
        View root = inflater.inflate(R.layout.view_empty, this);
        ButterKnife.bind(this, root);
    }

    public void setTips(CharSequence tips) {
        mTipsTv.setText(tips);
    }

    public void setRefreshTips(CharSequence refreshTips) {
        // Setting refresh text also makes that line visible, so no separate setRefreshVisible call
        // is needed.
        mRefreshTv.setVisibility(VISIBLE);
        mRefreshTv.setText(refreshTips);
    }

    public void setTips(@StringRes int tipsResId) {
        mTipsTv.setText(tipsResId);
    }

    public void setRefreshTips(@StringRes int refreshResId) {
        mRefreshTv.setVisibility(VISIBLE);
        mRefreshTv.setText(refreshResId);
    }

    public void setRefreshVisible(boolean visible) {
        mRefreshTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTipsVisible(boolean visible) {
        mTipsTv.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRefreshListener(OnClickListener listener) {
        // The listener is set on root_ll, so a tap anywhere inside it counts as a refresh, not
        // only a tap on the refresh text.
        mRootLl.setOnClickListener(listener);
    }
}
