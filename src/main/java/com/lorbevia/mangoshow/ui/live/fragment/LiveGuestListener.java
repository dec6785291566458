/*
 * Maps GuestView actions onto LiveFragment and the event bus. A user click opens that uid's
 * profile in the current live. Close hides the action buttons and posts a CameraSwitchEvent,
 * switch posts a GuestLeaveEvent, and tips does nothing.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import com.lorbevia.mangoshow.event.CameraSwitchEvent;
import com.lorbevia.mangoshow.event.GuestLeaveEvent;
import com.lorbevia.mangoshow.ui.widget.GuestView;

import org.greenrobot.eventbus.EventBus;

class LiveGuestListener implements GuestView.GuestClickListener {
    final LiveFragment fragment;

    LiveGuestListener(LiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUserClick(long uid) {
        fragment.showProfile(fragment.getLiveId(), uid);
    }

    @Override
    public void onCloseClick() {
        fragment.mGuestGv.setActionVisible(false);
        EventBus.getDefault().post(new CameraSwitchEvent());
    }

    @Override
    public void onSwitchClick() {
        EventBus.getDefault().post(new GuestLeaveEvent());
    }

    @Override
    public void onTipsClick() {

    }
}
