package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mangoshow.data.model.ReportType;

/**
 * Body of /report: the reported user, the kind of report, its reason and remarks.
 */
public class ReportParam {

    @SerializedName("uid")
    private long mUid;

    @SerializedName("type")
    private ReportType mType;

    @SerializedName("reason")
    private String mReason;

    @SerializedName("remark")
    private String mRemark;

    public ReportParam(long uid, ReportType type, String reason, String remark) {
        mUid = uid;
        mType = type;
        mReason = reason;
        mRemark = remark;
    }
}
