/*
 * Gson target holding a list of anchors and a list of banners from the keys liveList and
 * bannerList; a list stays null when its key is absent.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveHotData {

    @SerializedName("liveList")
    private List<Anchor> mAnchors;
    @SerializedName("bannerList")
    private List<Banner> mBanners;

    public List<Anchor> getAnchors() {
        return mAnchors;
    }

    public List<Banner> getBanners() {
        return mBanners;
    }

    public void setAnchors(List<Anchor> anchors) {
        mAnchors = anchors;
    }

    public void setBanners(List<Banner> banners) {
        mBanners = banners;
    }
}
