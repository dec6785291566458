/*
 * Gson model of one feedback thread entry. Fields the server leaves out stay at their defaults, so
 * strings are null and times are 0. Nothing here marks whether a reply exists other than those
 * fields.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A feedback the user sent and the reply to it.
 */
public class FeedbackRecord {

    @SerializedName("feedbackText")
    private String mFeedbackText;
    @SerializedName("feedbackImg")
    private String mFeedbackImg;
    /**
     * Keeps the server's long value as-is; this class applies no unit conversion.
     */
    @SerializedName("feedbackTime")
    private long mFeedbackTime;
    @SerializedName("replyText")
    private String mReplyText;
    @SerializedName("replyImg")
    private String mReplyImg;
    @SerializedName("replyTime")
    private long mReplyTime;

    public String getFeedbackImg() {
        return mFeedbackImg;
    }

    public String getFeedbackText() {
        return mFeedbackText;
    }

    public long getFeedbackTime() {
        return mFeedbackTime;
    }

    public String getReplyImg() {
        return mReplyImg;
    }

    public String getReplyText() {
        return mReplyText;
    }

    public long getReplyTime() {
        return mReplyTime;
    }
}
