/*
 * Issues assorted one-off requests to CommonService: feedback and reports, banners, version info,
 * an IP country lookup, and resource and bulletin lists. Each method packs its arguments into a
 * param object wrapped in BaseParam, or sends an empty BaseParam, and returns the LiveData
 * produced by the service method, which the caller observes to get the ApiResponse. The view model
 * holds no fields, so the calls are independent and can be made in any order.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.ChargeFeedbackParam;
import com.lorbevia.mangoshow.data.http.param.FeedbackParam;
import com.lorbevia.mangoshow.data.http.param.PageParam;
import com.lorbevia.mangoshow.data.http.param.ReportParam;
import com.lorbevia.mangoshow.data.model.Banner;
import com.lorbevia.mangoshow.data.model.Bulletin;
import com.lorbevia.mangoshow.data.model.FeedbackRecord;
import com.lorbevia.mangoshow.data.model.FirstChargeReward;
import com.lorbevia.mangoshow.data.model.IpToCountry;
import com.lorbevia.mangoshow.data.model.ReportType;
import com.lorbevia.mangoshow.data.model.VersionInfo;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.api.CommonService;

import java.util.List;

/**
 * 其他杂项操作类的视图模型
 */
public class MiscViewModel extends ViewModel {
    public LiveData<ApiResponse> sendFeedback(final String content, final String wx) {
        // Content and wx travel together in one FeedbackParam, and the response carries no typed
        // data.
        FeedbackParam param = new FeedbackParam(content, wx);
        return LiveDataRetrofitClient.createService(CommonService.class)
                .submitFeedback(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<List<Banner>>> getBanners() {
        return LiveDataRetrofitClient.createService(CommonService.class)
                .getChargeBanners(new BaseParam<>());
    }

    public LiveData<ApiResponse<FirstChargeReward>> getFirstChargeReward() {
        return LiveDataRetrofitClient.createService(CommonService.class)
                .getFirstChargeReward(new BaseParam<>());
    }

    public LiveData<ApiResponse<List<Banner>>> getHomeBanners() {
        // Reads the service's getPackageBanners, whereas getBanners reads getChargeBanners; both
        // yield a Banner list.
        return LiveDataRetrofitClient.createService(CommonService.class)
                .getPackageBanners(new BaseParam<>());
    }

    public LiveData<ApiResponse<List<String>>> getSearchHints() {
        // The result comes from the service's getSvgaResources endpoint as a list of strings.
        return LiveDataRetrofitClient.createService(CommonService.class)
                .getSvgaResources(new BaseParam<>());
    }

    public LiveData<ApiResponse<VersionInfo>> getVersionInfo() {
        return LiveDataRetrofitClient.createService(CommonService.class)
                .getVersionInfo(new BaseParam<>());
    }

    public LiveData<ApiResponse<List<String>>> getAnnouncements() {
        // The result comes from getWebpResources as strings; the structured Bulletin list is
        // fetched by getBulletins instead.
        return LiveDataRetrofitClient.createService(CommonService.class)
                .getWebpResources(new BaseParam<>());
    }

    public LiveData<ApiResponse<IpToCountry>> getIpCountry() {
        // Takes no argument, so the service call carries an empty BaseParam.
        return LiveDataRetrofitClient.createService(CommonService.class)
                .getCountryByIp(new BaseParam<>());
    }

    public LiveData<ApiResponse<List<FeedbackRecord>>> getFeedbackRecords(final int pageNo, final int pageSize) {
        // pageNo and pageSize pass through as given; for example page 2 of size 20 becomes
        // PageParam(2, 20).
        PageParam param = new PageParam(pageNo, pageSize);
        return LiveDataRetrofitClient.createService(CommonService.class)
                .getFeedbackList(new BaseParam<>(param));
    }

    public LiveData<ApiResponse> reportUser(final long hostId,
                                            final ReportType type,
                                            final String content,
                                            final String wx) {
        // hostId identifies the reported user, and the type, content and wx travel with it in one
        // ReportParam.
        ReportParam param = new ReportParam(hostId, type, content, wx);
        return LiveDataRetrofitClient.createService(CommonService.class)
                .submitReport(new BaseParam<>(param));
    }

    public LiveData<ApiResponse> sendChargeFeedback(final ReportType type,
                                                    final String content,
                                                    final String wx) {
        // Same shape as reportUser but without a host id, sent to submitChargeFeedback.
        ChargeFeedbackParam param = new ChargeFeedbackParam(type, content, wx);
        return LiveDataRetrofitClient.createService(CommonService.class)
                .submitChargeFeedback(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<List<Bulletin>>> getBulletins() {
        return LiveDataRetrofitClient.createService(CommonService.class)
                .getAnnouncements(new BaseParam<>());
    }
}
