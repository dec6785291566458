/*
 * One income entry from JSON: a date kept as an unparsed string, an amount as a long, and a
 * free-text remark.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

public class LiveIncomeRecord {

    /**
     * Kept as text, and this class neither parses nor checks it.
     */
    @SerializedName("date")
    private String mDate;

    @SerializedName("income")
    private long mIncome;

    @SerializedName("remark")
    private String mRemark;

    public String getDate() {
        return mDate;
    }

    public long getIncome() {
        return mIncome;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void setIncome(long income) {
        mIncome = income;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }
}
