/*
 * Links the quick-send view to the live fragment through the fragment's shared loopId and gift
 * fields. Sends share one sequence id; closing clears the gift and id and posts a GiftClickEvent,
 * while dismissing clears only the id.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import com.lorbevia.mangoshow.event.GiftClickEvent;
import com.lorbevia.mangoshow.ui.widget.QuicklySendView;

import java.security.SecureRandom;

import org.greenrobot.eventbus.EventBus;

class QuicklySendCallback extends QuicklySendView.QuicklySendViewListener {
    final LiveContainerFragment fragment;

    QuicklySendCallback(LiveContainerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSend(long num) {
        // Start a new send sequence id when none is active
        if (fragment.loopId == null) {
            // nextInt(10000) gives 0 to 9999, so the id lies in 1 to 10000 and is never zero.
            // Later sends reuse it until onClose or onDismiss clears it.
            fragment.loopId = new SecureRandom().nextInt(10000) + 1L;
        }
        fragment.sendGift(num);
    }

    @Override
    public void onClose() {
        fragment.gift = null;
        fragment.loopId = null;

        GiftClickEvent event = new GiftClickEvent();
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDismiss() {
        fragment.loopId = null;
    }
}
