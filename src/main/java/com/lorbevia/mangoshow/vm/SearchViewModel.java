/*
 * Searches anchors by keyword and fetches recommended anchors through AnchorService, each
 * returning one page of results as LiveData.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.http.param.PageParam;
import com.lorbevia.mangoshow.data.http.param.SearchParam;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.api.AnchorService;

import java.util.List;

/**
 * 搜索业务的视图模型
 */
public class SearchViewModel extends ViewModel {
    public LiveData<ApiResponse<List<Anchor>>> searchAnchors(int page, int pageSize, String keyword) {
        // The keyword is passed to SearchParam as given, alongside the page and page size.
        SearchParam param = new SearchParam(page, pageSize, keyword);
        return LiveDataRetrofitClient.createService(AnchorService.class)
                .searchAnchors(new BaseParam<>(param));
    }

    public LiveData<ApiResponse<List<Anchor>>> getRecommendedAnchors(int page, int pageSize) {
        // No keyword here; recommendations are paged only by page and pageSize.
        PageParam param = new PageParam(page, pageSize);
        return LiveDataRetrofitClient.createService(AnchorService.class)
                .searchRecommendedAnchors(new BaseParam<>(param));
    }
}
