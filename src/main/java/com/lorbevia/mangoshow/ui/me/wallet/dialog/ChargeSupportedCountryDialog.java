/*
 * Shows a bottom sheet of supported countries that is passed in through fragment arguments.
 * Tapping a row posts a SelectCountryEvent on the default EventBus and dismisses the dialog.
 * onCreate reads the list and builds the adapter, and onCreateDialog then binds the RecyclerView
 * and hands it that adapter and list.
 */
package com.lorbevia.mangoshow.ui.me.wallet.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.event.SelectCountryEvent;
import com.lorbevia.mangoshow.data.model.ChargeSupportedCountry;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.me.wallet.adapter.ChargeSupportedCountryAdapter;
import com.lorbevia.mangoshow.util.DensityUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ChargeSupportedCountryDialog extends BaseDialog {
	private static final String KEY_SUPPORTED_COUNTRY = "supported_country";
	
	@SuppressWarnings("WeakerAccess")
	RecyclerView mCountryRv;
	
	private Unbinder unbinder;
	
	private ArrayList<ChargeSupportedCountry> countries;
	private ChargeSupportedCountryAdapter adapter;
	
	public static ChargeSupportedCountryDialog newInstance(ArrayList<ChargeSupportedCountry> supportedCountryList) {
		Bundle args = new Bundle();
		// The list travels inside the arguments bundle, so it is read back again when the fragment
		// is recreated.
		args.putParcelableArrayList(KEY_SUPPORTED_COUNTRY, supportedCountryList);
		ChargeSupportedCountryDialog dialog = new ChargeSupportedCountryDialog();
		dialog.setArguments(args);
		return dialog;
	}
	
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// countries stays null when no arguments were set.
			countries = arguments.getParcelableArrayList(KEY_SUPPORTED_COUNTRY);
		}
		adapter = new ChargeSupportedCountryAdapter();
		// The lambda's adapter parameter hides the field, so the item is read through
		// this.adapter.
		adapter.setOnItemClickListener(((adapter, view, position) -> {
			ChargeSupportedCountry country = this.adapter.getItem(position);
			EventBus.getDefault().post(new SelectCountryEvent(country));
			dismissAllowingStateLoss();
		}));
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		@SuppressLint("InflateParams")
		View contentView = View.inflate(getActivity(), R.layout.dialog_charge_supported_country, null);
		unbinder = ButterKnife.bind(this, contentView);
		
		// The window fills the screen width, is 183dp tall and sits at the bottom of the screen.
		Dialog dialog = new Dialog(getContext(), R.style.BottomSheetDialog);
		dialog.setContentView(contentView);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		
		Window window = dialog.getWindow();
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(183));
		window.setGravity(Gravity.BOTTOM);
		
		// The adapter was already built in onCreate, which runs before this method.
		mCountryRv.setLayoutManager(new LinearLayoutManager(getContext()));
		mCountryRv.setAdapter(adapter);
		adapter.setNewData(countries);
		
		return dialog;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
		}
	}
}
