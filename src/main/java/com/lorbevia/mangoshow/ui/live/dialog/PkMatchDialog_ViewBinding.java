/*
 * Wires a PkMatchDialog to its inflated layout. The constructor stores six looked-up views in the
 * dialog's fields and sends clicks on the cancel and retry containers to the dialog's onClick,
 * which tells them apart by id. unbind nulls the fields and detaches both listeners, and it may be
 * called only once.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mangoshow.R;

public class PkMatchDialog_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, which uses null to reject a repeated call.
	 */
	private PkMatchDialog target;

	/**
	 * These references are kept so unbind can remove listeners from the same views it wired.
	 */
	private View cancelFlView;
	private View retryFlView;

	@UiThread
	public PkMatchDialog_ViewBinding(final PkMatchDialog target, View source) {
		this.target = target;

		View view;
		// A required lookup throws, naming the field, if the layout lacks this id or holds a
		// different view type.
		target.mMatchSiv = Utils.findRequiredViewAsType(source, R.id.pk_match_siv, "field 'mMatchSiv'", SVGAImageView.class);
		target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.pk_match_iv_empty, "field 'mEmptyIv'", AppCompatImageView.class);
		target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.pk_match_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
		target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.pk_match_tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
		view = Utils.findRequiredView(source, R.id.pk_match_fl_cancel, "field 'mCancelFl' and method 'onClick'");
		target.mCancelFl = Utils.castView(view, R.id.pk_match_fl_cancel, "field 'mCancelFl'", FrameLayout.class);
		cancelFlView = view;
		// The debouncing listener drops a repeat tap that arrives before the previous click's
		// handling has been released, so a double tap cannot fire cancel twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.pk_match_fl_retry, "field 'mRetryFl' and method 'onClick'");
		target.mRetryFl = Utils.castView(view, R.id.pk_match_fl_retry, "field 'mRetryFl'", FrameLayout.class);
		retryFlView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PkMatchDialog target = this.target;
		// A second unbind fails fast rather than nulling fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mMatchSiv = null;
		target.mEmptyIv = null;
		target.mAvatarIv = null;
		target.mTipsTv = null;
		target.mCancelFl = null;
		target.mRetryFl = null;

		// Detaching stops clicks from reaching a dialog whose bound fields are already null.
		cancelFlView.setOnClickListener(null);
		cancelFlView = null;
		retryFlView.setOnClickListener(null);
		retryFlView = null;
	}
}
