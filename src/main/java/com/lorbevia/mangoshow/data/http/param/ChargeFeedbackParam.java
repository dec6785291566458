package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;
import com.lorbevia.mangoshow.data.model.ReportType;

/**
 * Body of /chargefeedback: a recharge problem report with its reason and free remarks.
 */
public class ChargeFeedbackParam {

    @SerializedName("type")
    private ReportType mType;

    @SerializedName("reason")
    private String mReason;

    @SerializedName("remark")
    private String mRemark;

    public ChargeFeedbackParam(ReportType type, String reason, String remark) {
        mType = type;
        mReason = reason;
        mRemark = remark;
    }
}
