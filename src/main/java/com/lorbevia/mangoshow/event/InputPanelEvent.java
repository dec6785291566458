package com.lorbevia.mangoshow.event;

/**
 * The text input panel of the live opened (true) or closed.
 */
public class InputPanelEvent {

    private boolean mShowing;

    public InputPanelEvent(boolean showing) {
        mShowing = showing;
    }

    public boolean isShowing() {
        return mShowing;
    }
}
