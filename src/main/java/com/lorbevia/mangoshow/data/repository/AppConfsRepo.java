package com.lorbevia.mangoshow.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.api.CommonService;
import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.model.AppConfs;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.network.ApiCallback;
import com.lorbevia.mangoshow.network.RetrofitClient;
import com.lorbevia.mangoshow.util.Logger;

/**
 * The start-up switches of /splash/get/conf, kept as JSON in the "app_confs" preferences so the
 * last answer is known before the next one arrives.
 */
public class AppConfsRepo {

    private static final String TAG = "AppConfsRepo";

    private static final String APP_CONFS = "app_confs";

    private static final String CONFS = "confs";

    private final SharedPreferences mPreferences;

    public AppConfsRepo() {
        this.mPreferences = MangoShowApplication.getInstance().getSharedPreferences(APP_CONFS, Context.MODE_PRIVATE);
    }

    /**
     * Asks the server in the background. Only a successful answer with data replaces the stored
     * switches; anything else keeps them.
     */
    public void fetch() {
        RetrofitClient.createService(CommonService.class)
                .getAppConfig(new BaseParam<>())
                .enqueue(new ApiCallback<ApiResponse<AppConfs>>() {
                    @Override
                    public void onSucceed(ApiResponse<AppConfs> result) {
                        if (result.isSuccess() && result.getData() != null) {
                            save(result.getData());
                        } else {
                            Logger.w(TAG, "app config refused: " + result.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        Logger.w(TAG, "app config failed: " + msg);
                    }
                });
    }

    /**
     * Never null. Before the first answer, "{}" gives every switch off and a chat level of 0.
     */
    public AppConfs getConfs() {
        return new Gson().fromJson(mPreferences.getString(CONFS, "{}"), AppConfs.class);
    }

    private void save(AppConfs confs) {
        mPreferences.edit().putString(CONFS, new Gson().toJson(confs)).apply();
    }
}
