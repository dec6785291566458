/*
 * Declares a comparable seat with a settable index and refresh time, plus read-only user id and
 * gift-stay values.
 */
package com.lorbevia.mangoshow.ui.widget.rewardlayout.model;

public interface RewardSeat extends Comparable<RewardSeat> {
    int getTheCurrentIndex();

    void setTheCurrentIndex(int theCurrentIndex);

    long getTheUserId();

    long getTheGiftStay();

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long rewardLatestRefreshTime);

}
