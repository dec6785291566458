/*
 * Applies messages to a LoveLikeLayout on the Looper of the thread that built it: what 1 installs
 * a bitmap list and resizes hearts, and any other what releases one pending like as a heart.
 */
package com.lorbevia.mangoshow.ui.widget.loveview;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import java.util.List;

class LoveHandler extends Handler {
    final LoveLikeLayout layout;

    LoveHandler(LoveLikeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            layout.bitmaps = (List<Bitmap>) msg.obj;
            layout.updateHeartSize();
        } else {
            if (layout.pendingLikes > 0) {
                layout.pendingLikes--;
                layout.addHeart();
            }
        }
    }
}
