/*
 * Relays text edits from a bound input field to LiveFragment.onInputTextChanged; only
 * onTextChanged does anything here.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.text.Editable;
import android.text.TextWatcher;

class LiveFragmentInputWatcher implements TextWatcher {
    final LiveFragment_ViewBinding binding;
    final LiveFragment fragment;

    LiveFragmentInputWatcher(LiveFragment_ViewBinding live_fragment_ViewBinding, LiveFragment liveFragment) {
        binding = live_fragment_ViewBinding;
        fragment = liveFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int before, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // The arguments pass through unchanged: typing one letter at position 3 gives start 3,
        // before 0, count 1.
        fragment.onInputTextChanged(charSequence, start, before, count);
    }
}
