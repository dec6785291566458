/*
 * Routes gift-grid clicks to a GiftFragment and tags combo clicks with a shared loop id.
 */
package com.lorbevia.mangoshow.ui.widget.giftview;

import com.lorbevia.mangoshow.data.model.Gift;
import com.lorbevia.mangoshow.event.ComboFinishedEvent;

import org.greenrobot.eventbus.EventBus;

class GiftSelectListener implements GiftAdapter.GiftClickListener {

    final GiftFragment fragment;

    GiftSelectListener(GiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGiftClick(int position, Gift gift) {
        if (gift == null) {
            return;
        }
        // A loop id is generated only when none exists, so repeated clicks share one id until
        // onComboEnd clears it; null gifts are ignored before this point.
        if (fragment.showCombo && fragment.loopId == null) {
            fragment.loopId = fragment.generateLoopId();
        }
        fragment.dispatchGift(position, gift);
    }

    @Override
    public void onComboEnd() {
        fragment.loopId = null;
        EventBus.getDefault().post(new ComboFinishedEvent());
    }
}
