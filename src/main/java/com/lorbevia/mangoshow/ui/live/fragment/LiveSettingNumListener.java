/*
 * Calls LiveSettingFragment.updateStartButton both when the NumView reports complete input and
 * when a digit is deleted, so either change re-checks the button.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import com.lorbevia.mangoshow.ui.widget.NumView;

class LiveSettingNumListener implements NumView.InputCompleteListener {
    final LiveSettingFragment fragment;

    LiveSettingNumListener(LiveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete() {
        fragment.updateStartButton();
    }

    @Override
    public void onDigitDeleted() {
        fragment.updateStartButton();
    }
}
