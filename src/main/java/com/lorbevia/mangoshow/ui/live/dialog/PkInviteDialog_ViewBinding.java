/*
 * Wires a PkInviteDialog to its inflated layout. The constructor looks up seven views by id and
 * stores them in the dialog's fields. It also attaches click listeners to the cancel and retry
 * containers, and both listeners forward to the dialog's onClick. unbind reverses this by nulling
 * the fields and detaching both listeners, and it may run only once per binding.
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

public class PkInviteDialog_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, which uses null to detect a second call.
	 */
	private PkInviteDialog target;

	/**
	 * These references are kept only so unbind can detach the listeners from the same views that
	 * received them.
	 */
	private View cancelFlView;
	private View retryFlView;

	@UiThread
	public PkInviteDialog_ViewBinding(final PkInviteDialog target, View source) {
		this.target = target;

		View view;
		// A required lookup throws if the layout lacks the id or the view has a different type,
		// and its message names the field. A layout change therefore fails at bind time instead of
		// leaving a null field.
		target.mInviteSiv = Utils.findRequiredViewAsType(source, R.id.pk_invite_siv, "field 'mInviteSiv'", SVGAImageView.class);
		target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.pk_invite_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
		target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.pk_invite_iv_empty, "field 'mEmptyIv'", AppCompatImageView.class);
		target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.pk_invite_tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
		view = Utils.findRequiredView(source, R.id.pk_invite_fl_cancel, "field 'mCancelFl' and method 'onClick'");
		target.mCancelFl = Utils.castView(view, R.id.pk_invite_fl_cancel, "field 'mCancelFl'", FrameLayout.class);
		cancelFlView = view;
		// The debouncing listener drops taps that arrive before the previous click's handling has
		// been released, so rapid double taps reach onClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.pk_invite_tv_cancel, "field 'mCancelTv'", AppCompatTextView.class);
		view = Utils.findRequiredView(source, R.id.pk_invite_fl_retry, "field 'mRetryFl' and method 'onClick'");
		target.mRetryFl = Utils.castView(view, R.id.pk_invite_fl_retry, "field 'mRetryFl'", FrameLayout.class);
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
		PkInviteDialog target = this.target;
		// A second unbind fails fast instead of silently nulling fields a second time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mInviteSiv = null;
		target.mAvatarIv = null;
		target.mEmptyIv = null;
		target.mTipsTv = null;
		target.mCancelFl = null;
		target.mCancelTv = null;
		target.mRetryFl = null;

		// Detaching stops the views from calling back into the dialog after its fields have been
		// cleared.
		cancelFlView.setOnClickListener(null);
		cancelFlView = null;
		retryFlView.setOnClickListener(null);
		retryFlView = null;
	}
}
