/*
 * Assigns the dialog's country RecyclerView from the layout and nulls it again on unbind. It
 * attaches no listeners. unbind can be called only once and throws on a second call.
 */
package com.lorbevia.mangoshow.ui.me.wallet.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ChargeSupportedCountryDialog_ViewBinding implements Unbinder {
	private ChargeSupportedCountryDialog target;
	
	@UiThread
	public ChargeSupportedCountryDialog_ViewBinding(ChargeSupportedCountryDialog target, View source) {
		this.target = target;
		
		// Throws if country_rv is missing or is not a RecyclerView.
		target.mCountryRv = Utils.findRequiredViewAsType(source, R.id.country_rv, "field 'mCountryRv'", RecyclerView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ChargeSupportedCountryDialog target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mCountryRv = null;
	}
}
