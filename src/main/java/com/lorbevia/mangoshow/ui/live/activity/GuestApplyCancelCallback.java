/*
 * Receives the result of an API call made for LivePlayActivity, whose response carries a
 * GuestList. Both outcomes are only written to the log under the LivePlayActivity tag, and neither
 * the response nor the error string is read.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import com.lorbevia.mangoshow.data.model.GuestList;
import com.lorbevia.mangoshow.network.ApiCallback;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.util.Logger;

class GuestApplyCancelCallback extends ApiCallback<ApiResponse<GuestList>> {

    final LivePlayActivity activity;

    GuestApplyCancelCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSucceed(ApiResponse<GuestList> data) {
        Logger.i("LivePlayActivity", "cancelSilently succeed");
    }

    @Override
    public void onFailed(String error) {
        Logger.e("LivePlayActivity", "cancelSilently failed");
    }
}
