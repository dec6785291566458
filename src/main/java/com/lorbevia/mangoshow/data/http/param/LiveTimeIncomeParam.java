package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /user/live/time and /user/live/income: by month (true) or by day.
 */
public class LiveTimeIncomeParam {

    @SerializedName("month")
    private boolean mMonth;

    public LiveTimeIncomeParam(boolean month) {
        mMonth = month;
    }
}
