/*
 * Wires a PkInvitedDialog to its inflated layout. The constructor looks up five views by id and
 * stores them in the dialog's fields. It also routes clicks on the refuse and accept containers to
 * the dialog's onClick, which tells them apart by id. unbind nulls those fields and detaches both
 * listeners, and it may run only once.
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

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.PkInviteProgressView;

public class PkInvitedDialog_ViewBinding implements Unbinder {
	/**
	 * Non-null until unbind, which uses null to reject a second call.
	 */
	private PkInvitedDialog target;

	/**
	 * These references are kept so unbind can clear the listeners it installed on these exact
	 * views.
	 */
	private View refuseFlView;
	private View acceptFlView;

	@UiThread
	public PkInvitedDialog_ViewBinding(final PkInvitedDialog target, View source) {
		this.target = target;

		View view;
		// Required lookups throw with a message naming the field if the id is missing or the view
		// type differs.
		target.mProgressPv = Utils.findRequiredViewAsType(source, R.id.pk_invited_progress_pv, "field 'mProgressPv'", PkInviteProgressView.class);
		target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.pk_invited_iv_avatar, "field 'mAvatarIv'", AppCompatImageView.class);
		target.mTipsTv = Utils.findRequiredViewAsType(source, R.id.pk_invited_tv_tips, "field 'mTipsTv'", AppCompatTextView.class);
		view = Utils.findRequiredView(source, R.id.pk_invited_fl_refuse, "field 'mRefuseFl' and method 'onClick'");
		target.mRefuseFl = Utils.castView(view, R.id.pk_invited_fl_refuse, "field 'mRefuseFl'", FrameLayout.class);
		refuseFlView = view;
		// The debouncing listener drops a repeat tap that arrives before the previous click's
		// handling has been released.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.pk_invited_fl_accept, "field 'mAcceptFl' and method 'onClick'");
		target.mAcceptFl = Utils.castView(view, R.id.pk_invited_fl_accept, "field 'mAcceptFl'", FrameLayout.class);
		acceptFlView = view;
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
		PkInvitedDialog target = this.target;
		// A second unbind fails fast.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mProgressPv = null;
		target.mAvatarIv = null;
		target.mTipsTv = null;
		target.mRefuseFl = null;
		target.mAcceptFl = null;

		// Detaching keeps the views from calling onClick on a dialog whose view fields are now
		// null.
		refuseFlView.setOnClickListener(null);
		refuseFlView = null;
		acceptFlView.setOnClickListener(null);
		acceptFlView = null;
	}
}
