/*
 * Gson target holding an income total and its records, read from the keys income and liveIncomes.
 */
package com.lorbevia.mangoshow.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiveIncome {

    /**
     * Kept as received; nothing here checks it against the sum of the records.
     */
    @SerializedName("income")
    private long mIncome;

    @SerializedName("liveIncomes")
    private List<LiveIncomeRecord> liveIncomeRecordList;

    public long getIncome() {
        return mIncome;
    }

    public List<LiveIncomeRecord> getLiveIncomeRecordList() {
        return liveIncomeRecordList;
    }

    public void setIncome(long income) {
        mIncome = income;
    }

    public void setLiveIncomeRecordList(List<LiveIncomeRecord> liveIncomeRecordList) {
        this.liveIncomeRecordList = liveIncomeRecordList;
    }
}
