/*
 * Binder for CarDetailDialog. The constructor looks up the dialog's required views, assigns them
 * to its package-private fields, and attaches click listeners to the action button and the alert
 * view; unbind undoes all of this. ButterKnife's findRequiredView methods throw when an id is
 * missing from the source view, so every id here must exist in the inflated layout.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class CarDetailDialog_ViewBinding implements Unbinder {
	private CarDetailDialog target;
	private View actionView;
	private View alertView;

	@UiThread
	public CarDetailDialog_ViewBinding(CarDetailDialog target, View source) {
		super();
		this.target = target;
		target.mIconIv = Utils.findRequiredViewAsType(source, R.id.car_detail_icon_iv, "field 'mIconIv'",
		AppCompatImageView.class);
		target.mNameTv = Utils.findRequiredViewAsType(source, R.id.car_detail_name_tv, "field 'mNameTv'",
		AppCompatTextView.class);
		target.mPriceFl = Utils.findRequiredViewAsType(source, R.id.car_detail_price_fl, "field 'mPriceFl'",
		FrameLayout.class);
		target.mPriceRv = Utils.findRequiredViewAsType(source, R.id.car_detail_price_rv, "field 'mPriceRv'",
		RecyclerView.class);
		target.mDescTv = Utils.findRequiredViewAsType(source, R.id.car_detail_desc_tv, "field 'mDescTv'",
		AppCompatTextView.class);
		// The view is looked up once and then cast, because the same view fills mActionTv and also
		// receives the click listener; the description strings only appear in ButterKnife's error
		// messages.
		View view = Utils.findRequiredView(source, R.id.car_detail_action_tv, "field 'mActionTv' and method 'onActionClick'");
		target.mActionTv = Utils.castView(view, R.id.car_detail_action_tv, "field 'mActionTv'",
		AppCompatTextView.class);
		this.actionView = view;
		view.setOnClickListener(new CarDetailActionListener(this, target));
		// This view has no field in the dialog; it is kept here only so unbind can detach its
		// listener.
		View alert = Utils.findRequiredView(source, R.id.car_detail_alert, "method 'onActionClick'");
		this.alertView = alert;
		alert.setOnClickListener(new CarDetailSecondaryListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		CarDetailDialog target = this.target;
		// target is nulled on the first unbind, so a second call throws instead of touching
		// cleared views.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.mIconIv = null;
			target.mNameTv = null;
			target.mPriceFl = null;
			target.mPriceRv = null;
			target.mDescTv = null;
			target.mActionTv = null;
			this.actionView.setOnClickListener(null);
			this.actionView = null;
			this.alertView.setOnClickListener(null);
			this.alertView = null;
		}
	}
}
