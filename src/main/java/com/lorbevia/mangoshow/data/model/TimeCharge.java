package com.lorbevia.mangoshow.data.model;

/**
 * A per-minute price option of the live settings; checked is the local choice.
 */
public class TimeCharge {

    private Long mPrice;
    private boolean mChecked;

    public TimeCharge(Long price) {
        mPrice = price;
    }

    public boolean checked() {
        return mChecked;
    }

    public Long getPrice() {
        return mPrice;
    }

    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }
}
