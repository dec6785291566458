/*
 * Assigns GiftDialog's view fields from its layout, attaches click listeners, and undoes both in
 * unbind. ButterKnife.bind, called from GiftDialog.onCreateView, finds this class by its name.
 * Every lookup is required: a missing id or wrong view type throws, and the message names the
 * field or method.
 */
package com.lorbevia.mangoshow.ui.rank.dialog;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.giftview.GiftView;
import com.youth.banner.Banner;

public class GiftDialog_ViewBinding implements Unbinder {

    private GiftDialog target;

    /**
     * The clickable views are kept so unbind can clear their listeners.
     */
    private View vipView;
    private View rechargeView;
    private View giftTabView;
    private View bagTabView;

    @UiThread
    public GiftDialog_ViewBinding(GiftDialog target, View source) {
        this.target = target;

        target.mGiftGv = Utils.findRequiredViewAsType(source, R.id.gift_grid, "field 'mGiftGv'", GiftView.class);
        target.mBagGv = Utils.findRequiredViewAsType(source, R.id.bag_grid, "field 'mBagGv'", GiftView.class);
        target.mLoadingPbr = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingPbr'", ProgressBar.class);
        target.mDiamondTv = Utils.findRequiredViewAsType(source, R.id.diamond, "field 'mDiamondTv'", AppCompatTextView.class);
        target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrowIv'", AppCompatImageView.class);
        target.mRechargeTips = Utils.findRequiredViewAsType(source, R.id.recharge_tips, "field 'mRechargeTips'", AppCompatTextView.class);
        // The vip view is both a field and a click source, so it is looked up once and then cast.
        // Its listener routes clicks to GiftDialog.onClick.
        View vipTvView = Utils.findRequiredView(source, R.id.vip, "field 'mVipTv' and method 'onClick'");
        target.mVipTv = Utils.castView(vipTvView, R.id.vip, "field 'mVipTv'", AppCompatTextView.class);
        vipView = vipTvView;
        vipTvView.setOnClickListener(new GiftDialogClickListener(this, target));
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.gift_banner, "field 'mBannerView'", Banner.class);
        target.mGiftIndicator = Utils.findRequiredView(source, R.id.gift_tab_indicator, "field 'mGiftIndicator'");
        target.mBagIndicator = Utils.findRequiredView(source, R.id.bag_tab_indicator, "field 'mBagIndicator'");

        // The recharge, gift-tab and bag-tab views are stored only here, and each gets its own
        // listener object.
        rechargeView = Utils.findRequiredView(source, R.id.recharge, "method 'onClick'");
        rechargeView.setOnClickListener(new GiftDialogRechargeClickListener(this, target));
        giftTabView = Utils.findRequiredView(source, R.id.tab_gift, "method 'onClick'");
        giftTabView.setOnClickListener(new GiftDialogGiftTabClickListener(this, target));
        bagTabView = Utils.findRequiredView(source, R.id.tab_bag, "method 'onClick'");
        bagTabView.setOnClickListener(new GiftDialogBagTabClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws because target is already cleared. The first call nulls every
        // dialog view field and every listener, so the dialog must not use these views afterwards.
        GiftDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGiftGv = null;
        target.mBagGv = null;
        target.mLoadingPbr = null;
        target.mDiamondTv = null;
        target.mArrowIv = null;
        target.mRechargeTips = null;
        target.mVipTv = null;
        target.mBannerView = null;
        target.mGiftIndicator = null;
        target.mBagIndicator = null;

        vipView.setOnClickListener(null);
        vipView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        giftTabView.setOnClickListener(null);
        giftTabView = null;
        bagTabView.setOnClickListener(null);
        bagTabView = null;
    }
}
