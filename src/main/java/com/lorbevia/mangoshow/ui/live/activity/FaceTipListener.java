/*
 * Keeps the face tip out of the soft keyboard's way: the tip is hidden while the keyboard shows
 * and, once the keyboard hides, reappears only if no face has been detected.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import android.view.View;

import com.lorbevia.mangoshow.util.KeyboardWatcher;

class FaceTipListener implements KeyboardWatcher.KeyboardListener {
    final LivePushActivity activity;

    FaceTipListener(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardShow(int keyboardHeight) {
        // The null checks here and below cover a tip view already cleared by unbinding.
        if (activity.mFaceTipTv != null) {
            activity.mFaceTipTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onKeyboardHide() {
        if (activity.mFaceTipTv != null) {
            activity.mFaceTipTv.setVisibility(
                    activity.faceDetected ? View.GONE : View.VISIBLE);
        }
    }
}
