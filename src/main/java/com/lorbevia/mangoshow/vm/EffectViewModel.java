/*
 * Fetches the sticker effect list from LiveService with a BaseParam built without a payload. The
 * service's LiveData is returned as is, so the caller observes it for the ApiResponse and nothing
 * is cached.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.beauty.EffectInfo;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.api.LiveService;

import java.util.List;

public class EffectViewModel extends ViewModel {

    public LiveData<ApiResponse<List<EffectInfo>>> loadEffects() {
        BaseParam param = new BaseParam<>();
        LiveService anchorService = LiveDataRetrofitClient.createService(LiveService.class);
        return anchorService.getStickerList(param);
    }
}
