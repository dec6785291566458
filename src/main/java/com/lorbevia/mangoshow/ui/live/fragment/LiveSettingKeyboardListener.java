/*
 * Slides LiveSettingFragment's root view out when the soft keyboard appears and back in when it
 * hides.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import com.lorbevia.mangoshow.util.KeyboardWatcher;

class LiveSettingKeyboardListener implements KeyboardWatcher.KeyboardListener {
    final LiveSettingFragment fragment;

    LiveSettingKeyboardListener(LiveSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShow(int keyboardHeight) {
        // pendingLaunch makes repeated show callbacks act only once until onKeyboardHide clears
        // it; with the title field focused, the flag is still set but no slide happens.
        if (!fragment.pendingLaunch) {
            fragment.pendingLaunch = true;
            if (!fragment.mTitleEdt.isFocused()) {
                fragment.slideRootOut(keyboardHeight);
            }
        }
    }

    @Override
    public void onKeyboardHide() {
        fragment.pendingLaunch = false;
        fragment.slideRootIn();
    }
}
