/*
 * Mirrors the pager position onto the fragment's day, week and month radio buttons. Page 0, 1 or 2
 * checks exactly the matching button and unchecks the other two. Any other index leaves all three
 * as they are.
 */
package com.lorbevia.mangoshow.ui.rank.fragment;

import androidx.viewpager.widget.ViewPager;

class RankPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    /**
     * Fragment whose radio button fields are written directly, so they must already be bound
     * before the first page selection arrives.
     */
    final SubRankFragment fragment;

    RankPageChangeListener(SubRankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int i) {
        switch (i) {
            case 0:
                // 每日
                fragment.mDayRankRb.setChecked(true);
                fragment.mWeekRankRb.setChecked(false);
                fragment.mMonthRankRb.setChecked(false);
                break;
            case 1:
                // 本周
                fragment.mDayRankRb.setChecked(false);
                fragment.mWeekRankRb.setChecked(true);
                fragment.mMonthRankRb.setChecked(false);
                break;
            case 2:
                // 本月
                fragment.mDayRankRb.setChecked(false);
                fragment.mWeekRankRb.setChecked(false);
                fragment.mMonthRankRb.setChecked(true);
            default:
                break;
        }
    }

}
