/*
 * Binder for CarPreviewDialog. The constructor assigns the required SVGA view to mPreviewSiv and
 * routes taps on car_preview_ok through CarPreviewOkListener; unbind clears the field and detaches
 * that listener. A missing view id makes the constructor throw.
 */
package com.lorbevia.mangoshow.ui.me.store;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.opensource.svgaplayer.SVGAImageView;

public class CarPreviewDialog_ViewBinding implements Unbinder {
	private CarPreviewDialog target;
	private View okView;

	@UiThread
	public CarPreviewDialog_ViewBinding(CarPreviewDialog target, View source) {
		super();
		this.target = target;
		target.mPreviewSiv = Utils.findRequiredViewAsType(source, R.id.car_preview_siv, "field 'mPreviewSiv'",
		SVGAImageView.class);
		View view = Utils.findRequiredView(source, R.id.car_preview_ok, "method 'onOkClick'");
		this.okView = view;
		view.setOnClickListener(new CarPreviewOkListener(this, target));
	}

	@Override
	@CallSuper
	public void unbind() {
		CarPreviewDialog target = this.target;
		// target also records whether binding is live; a second unbind throws instead of touching
		// views that were already cleared.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.target = null;
			target.mPreviewSiv = null;
			this.okView.setOnClickListener(null);
			this.okView = null;
		}
	}
}
