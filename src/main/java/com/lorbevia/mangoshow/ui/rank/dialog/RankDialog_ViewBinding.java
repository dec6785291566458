/*
 * Assigns RankDialog's tab strip and pager from the inflated layout and clears them in unbind.
 * ButterKnife.bind in RankDialog finds this class by its name. A missing id or wrong view type
 * throws.
 */
package com.lorbevia.mangoshow.ui.rank.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.flyco.tablayout.SlidingTabLayout;

public class RankDialog_ViewBinding implements Unbinder {
    private RankDialog target;

    @UiThread
    public RankDialog_ViewBinding(RankDialog target, View source) {
        this.target = target;

        target.mTabSl = Utils.findRequiredViewAsType(source, R.id.tab_sl, "field 'mTabSl'", SlidingTabLayout.class);
        target.mPagerVpr = Utils.findRequiredViewAsType(source, R.id.pager_vpr, "field 'mPagerVpr'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RankDialog target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabSl = null;
        target.mPagerVpr = null;
    }
}
