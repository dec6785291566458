/*
 * Handles the reply to a PK touch request from LivePushActivity. An F_NOT_FOUND code ends the PK
 * through onPkEnd. Any other code, or a failed call, schedules message 2 on the activity's message
 * handler 3000 ms later.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import com.lorbevia.mangoshow.network.ApiCallback;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.util.Logger;

class PkTouchCallback extends ApiCallback<ApiResponse> {

    final LivePushActivity activity;

    PkTouchCallback(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(ApiResponse data) {
        // Nothing happens once the static liveFinished flag is set or the handler is gone, so a
        // reply that arrives after the live ends neither ends the PK nor schedules another
        // message.
        if (LivePushActivity.liveFinished || activity.messageHandler == null) {
            return;
        }
        if (data.getCode() == ResultCode.F_NOT_FOUND) {
            Logger.i("LivePushActivity", "pk ended");
            activity.onPkEnd();
        } else {
            Logger.i("LivePushActivity", "pk touch");
            activity.messageHandler.sendEmptyMessageDelayed(2, 3000L);
        }
    }

    @Override
    public void onFailed(String error) {
        Logger.i("LivePushActivity", "pk touch");
        // Failures retry after the same 3000 ms delay instead of ending the PK.
        if (LivePushActivity.liveFinished || activity.messageHandler == null) {
            return;
        }
        activity.messageHandler.sendEmptyMessageDelayed(2, 3000L);
    }
}
