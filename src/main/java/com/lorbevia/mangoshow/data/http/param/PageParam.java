package com.lorbevia.mangoshow.data.http.param;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the plain paged lists: offset of the first item and page size.
 */
public class PageParam {

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("limit")
    private int mLimit;

    public PageParam(int offset, int limit) {
        mOffset = offset;
        mLimit = limit;
    }
}
