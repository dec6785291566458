/*
 * Turns user drags on a seek bar into a beauty intensity update. Each user change rescales the
 * 0–100 progress to a float, writes it into the captured BeautyParam, and hands that same param to
 * the adapter's view model.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.widget.SeekBar;

import com.lorbevia.mangoshow.beauty.BeautyParam;

class BeautySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final BeautyAdapter adapter;
    final BeautyParam callback;

    BeautySeekBarListener(BeautyAdapter adapter, BeautyParam callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags count, so a programmatic setProgress while a row is bound does not echo
        // an update back into the view model.
        if (fromUser) {
            // Float division maps progress onto 0.0–1.0: for example, 50 becomes 0.5 and 100
            // becomes 1.0.
            callback.setIntensity(progress / 100f);
            adapter.viewModel.updateItem(callback);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
