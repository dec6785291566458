/*
 * Handles the reply to a guest touch request from LivePlayActivity. An F_NOT_FOUND code ends the
 * live session. Any other code, and also a failed call, schedules message 1 on the activity's
 * handler 4000 ms later.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import com.lorbevia.mangoshow.network.ApiCallback;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.data.result.ResultCode;
import com.lorbevia.mangoshow.util.Logger;

class GuestTouchCallback extends ApiCallback<ApiResponse> {

    final LivePlayActivity activity;

    GuestTouchCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(ApiResponse data) {
        if (data.getCode() == ResultCode.F_NOT_FOUND) {
            Logger.i("LivePlayActivity", "guest live ended");
            activity.endLiveSession();
        } else {
            Logger.i("LivePlayActivity", "guest live touch");
            // Scheduling is skipped once the activity's handler is null.
            if (activity.handler != null) {
                activity.handler.sendEmptyMessageDelayed(1, 4000L);
            }
        }
    }

    @Override
    public void onFailed(String error) {
        // A failure is treated like an ongoing live, so a transient network error alone does not
        // end the session.
        Logger.i("LivePlayActivity", "guest live touch");
        if (activity.handler != null) {
            activity.handler.sendEmptyMessageDelayed(1, 4000L);
        }
    }
}
