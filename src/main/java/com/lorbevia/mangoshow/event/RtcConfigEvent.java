package com.lorbevia.mangoshow.event;

import com.lorbevia.mangoshow.data.model.RtcConfig;

/**
 * PK dialogs: the RTC channel of a PK. accepted is true when this host accepted an invitation,
 * which also closes other live dialogs.
 */
public class RtcConfigEvent {

    private boolean mAccepted;

    private RtcConfig mRtcConfig;

    public RtcConfigEvent(boolean accepted, RtcConfig rtcConfig) {
        mAccepted = accepted;
        mRtcConfig = rtcConfig;
    }

    public boolean isAccepted() {
        return mAccepted;
    }

    public boolean shouldDismiss() {
        return mAccepted;
    }

    public RtcConfig getRtcConfig() {
        return mRtcConfig;
    }
}
