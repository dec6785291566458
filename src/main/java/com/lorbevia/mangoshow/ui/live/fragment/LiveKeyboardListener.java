/*
 * Keeps LiveFragment's keyboardShown flag and operate bar in step with the soft keyboard, and
 * posts an InputPanelEvent telling whether the input panel is open.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import com.lorbevia.mangoshow.event.InputPanelEvent;
import com.lorbevia.mangoshow.util.KeyboardWatcher;

import org.greenrobot.eventbus.EventBus;

class LiveKeyboardListener implements KeyboardWatcher.KeyboardListener {
    final LiveFragment fragment;

    LiveKeyboardListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // The flag ensures that repeated shown callbacks, such as a change in keyboard height,
        // hide the bar and post the event only once.
        if (!fragment.keyboardShown) {
            fragment.keyboardShown = true;
            fragment.hideOperateBar();
            InputPanelEvent inputPanelEvent = new InputPanelEvent(true);
            EventBus.getDefault().post(inputPanelEvent);
        }
    }

    @Override
    public void onKeyboardHidden() {
        fragment.keyboardShown = false;
        // If the keyboard closed while the emoji panel is showing, input is still open, so true is
        // posted and the bar stays hidden. Otherwise the bar is restored and false is posted.
        if (fragment.emojiShown) {
            InputPanelEvent inputPanelEvent = new InputPanelEvent(true);
            EventBus.getDefault().post(inputPanelEvent);
        } else {
            fragment.restoreOperateBar();
            InputPanelEvent inputPanelEvent = new InputPanelEvent(false);
            EventBus.getDefault().post(inputPanelEvent);
        }
    }
}
