package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of /main/search/user: one page of users matching the keyword.
 */
public class SearchParam {

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("keyword")
    private String mKeyword;

    public SearchParam(int offset, int limit, String keyword) {
        mOffset = offset;
        mLimit = limit;
        mKeyword = keyword;
    }
}
