package com.lorbevia.mangoshow.data.im.payload.live;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of LIVE_USER_GIFT: a gift sent in the live, shown in the combo rows, as a full-screen
 * WebP (webpMillisecond long) or SVGA effect when given, and on the public screen when showInPub.
 */
public class LiveGift extends LiveChat {

    @SerializedName("count")
    private int mCount;

    @SerializedName("iconUrl")
    private String mIconUrl;

    @SerializedName("svgaUrl")
    private String mSvgaUrl;

    @SerializedName("webpUrl")
    private String mWebpUrl;

    @SerializedName("webpMillisecond")
    private long mWebpMillisecond;

    @SerializedName("showInPub")
    private boolean mShowInPub;

    public int getCount() {
        return mCount;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getSvgaUrl() {
        return mSvgaUrl;
    }

    public String getWebpUrl() {
        return mWebpUrl;
    }

    public long getWebpMillisecond() {
        return mWebpMillisecond;
    }

    public boolean showInPub() {
        return mShowInPub;
    }
}
