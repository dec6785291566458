/*
 * Runnable that empties the effect description text and hides the view while keeping its layout
 * space; it touches a view, so it must run on the main thread.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import android.view.View;

class EffectTextClearTask implements Runnable {

    final LivePushActivity activity;

    EffectTextClearTask(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mEffectDesTv.setText("");
        activity.mEffectDesTv.setVisibility(View.INVISIBLE);
    }
}
