/*
 * An immutable result of starting a live, holding a secret flag, a push stream URL, an RTC push
 * stream URL and the entry data.
 */
package com.lorbevia.mangoshow.data.model;

public class LiveOnData {

    private boolean mSecret;
    private String mPushStreamUrl;
    private LiveEntryData mEntryData;
    private String mRtcPushStreamUrl;

    /**
     * Stores the arguments as given, with no null checks; there are no setters, so they never
     * change.
     */
    public LiveOnData(boolean secret, String pushStreamUrl, LiveEntryData entryData, String rtcPushStreamUrl) {
        mSecret = secret;
        mPushStreamUrl = pushStreamUrl;
        mEntryData = entryData;
        mRtcPushStreamUrl = rtcPushStreamUrl;
    }

    public LiveEntryData getEntryData() {
        return mEntryData;
    }

    public String getPushStreamUrl() {
        return mPushStreamUrl;
    }

    public String getRtcPushStreamUrl() {
        return mRtcPushStreamUrl;
    }

    public boolean secret() {
        return mSecret;
    }
}
