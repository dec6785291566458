/*
 * Handles the server reply to a guest hang-up request only by logging success or failure under the
 * LivePlayActivity tag. The returned guest list, the error text and the activity field are not
 * used.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import com.lorbevia.mangoshow.data.model.GuestList;
import com.lorbevia.mangoshow.network.ApiCallback;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.util.Logger;

class GuestHangupCallback extends ApiCallback<ApiResponse<GuestList>> {

    final LivePlayActivity activity;

    GuestHangupCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(ApiResponse<GuestList> data) {
        Logger.i("LivePlayActivity", "guest hangup succeed");
    }

    @Override
    public void onFailed(String error) {
        Logger.e("LivePlayActivity", "guest hangup failed");
    }
}
