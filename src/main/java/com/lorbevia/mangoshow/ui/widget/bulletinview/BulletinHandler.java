/*
 * Drives the BulletinView carousel by sending itself a message every three seconds. Each message
 * advances the view's index, loads that bulletin into whichever switcher child is off screen, and
 * flips the switcher.
 */
package com.lorbevia.mangoshow.ui.widget.bulletinview;

import android.os.Handler;
import android.os.Message;

import com.lorbevia.mangoshow.data.model.Bulletin;

class BulletinHandler extends Handler {

    static final int WHAT = 0;
    static final long DELAY = 3000;

    final BulletinView view;

    BulletinHandler(BulletinView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        // With no bulletins the loop keeps ticking rather than stopping, so bulletins added later
        // are picked up on the next tick.
        if (view.bulletins.size() == 0) {
            view.handler.sendEmptyMessageDelayed(BulletinHandler.WHAT, BulletinHandler.DELAY);
            return;
        }
        view.index++;
        // Wraps around: with 3 bulletins the index runs 0, 1, 2, 0.
        if (view.index >= view.bulletins.size()) {
            view.index = 0;
        }

        //显示下一条
        Bulletin bulletin = view.bulletins.get(view.index);
        // Fills the child that is not on screen, so showNext reveals the new bulletin.
        if (view.switcher.getCurrentView() == view.firstItem) {
            view.secondItem.showBulletin(bulletin);
        } else {
            view.firstItem.showBulletin(bulletin);
        }

        view.switcher.showNext();
        view.handler.sendEmptyMessageDelayed(BulletinHandler.WHAT, BulletinHandler.DELAY);
    }
}
