/*
 * Shows one titled seek bar for each BeautyParam, with its progress taken from the param's
 * intensity. Each bar gets a BeautySeekBarListener that receives this adapter and the row's item.
 * The view model is fetched from the activity's scope, so every user of BeautyViewModel in that
 * activity shares the same instance.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.beauty.BeautyParam;
import com.lorbevia.mangoshow.vm.BeautyViewModel;

public class BeautyAdapter extends BaseQuickAdapter<BeautyParam, BaseViewHolder> {

    /**
     * Scoped to the activity passed to the constructor and kept for the adapter's lifetime.
     */
    BeautyViewModel viewModel;

    public BeautyAdapter(FragmentActivity activity) {
        super(R.layout.item_beauty);
        viewModel = ViewModelProviders.of(activity).get(BeautyViewModel.class);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BeautyParam item) {
        helper.setText(R.id.tv_title, item.getIndex());
        SeekBar seekBar = (SeekBar) helper.getView(R.id.sl_beauty);
        // Intensity is scaled to a percent for the bar. For example, 0.35 becomes 35, and the int
        // cast drops any fraction, so 0.357 also becomes 35.
        seekBar.setProgress((int) (item.getIntensity() * 100));

        // A new listener is set on each bind and replaces the old one, so a recycled bar changes
        // the param it now shows.
        seekBar.setOnSeekBarChangeListener(new BeautySeekBarListener(this, item));
    }
}
