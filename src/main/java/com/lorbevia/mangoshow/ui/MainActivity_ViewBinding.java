/*
 * Connects MainActivity's view fields and tab clicks to the inflated layout. The constructor looks
 * up each required view by id, stores it in the matching activity field and attaches a click
 * listener object that holds this binding and the activity, keeping its own reference to each
 * clickable view. unbind undoes this once: it nulls the activity's fields, detaches the listeners
 * and drops its own references.
 */
package com.lorbevia.mangoshow.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.ScrollableViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks that bindings were already
   * cleared.
   */
  private MainActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View homeTvView;

  private View rankTvView;

  private View msgTvView;

  private View meTvView;

  private View liveTabView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View view) {
    this.target = target;

    // The required lookups throw if the id is missing from the layout, using the description
    // string in the message.
    target.mPagerVpr = Utils.findRequiredViewAsType(view, R.id.pager_vpr, "field 'mPagerVpr'", ScrollableViewPager.class);
    View homeView = Utils.findRequiredView(view, R.id.home_tv, "field 'mHomeTv' and method 'onViewClick'");
    target.mHomeTv = Utils.castView(homeView, R.id.home_tv, "field 'mHomeTv'", AppCompatImageView.class);
    homeTvView = homeView;
    homeView.setOnClickListener(new HomeTabClickListener(this, target));
    View rankView = Utils.findRequiredView(view, R.id.rank_tv, "field 'mRankTv' and method 'onViewClick'");
    target.mRankTv = Utils.castView(rankView, R.id.rank_tv, "field 'mRankTv'", AppCompatImageView.class);
    rankTvView = rankView;
    rankView.setOnClickListener(new RankTabClickListener(this, target));
    View msgView = Utils.findRequiredView(view, R.id.msg_tv, "field 'mMsgTv' and method 'onViewClick'");
    target.mMsgTv = Utils.castView(msgView, R.id.msg_tv, "field 'mMsgTv'", AppCompatImageView.class);
    msgTvView = msgView;
    msgView.setOnClickListener(new MsgTabClickListener(this, target));
    View meView = Utils.findRequiredView(view, R.id.me_tv, "field 'mMeTv' and method 'onViewClick'");
    target.mMeTv = Utils.castView(meView, R.id.me_tv, "field 'mMeTv'", AppCompatImageView.class);
    meTvView = meView;
    meView.setOnClickListener(new MeTabClickListener(this, target));
    // The unread badge is only stored as a field and gets no click listener.
    target.mUnreadCountIv = Utils.findRequiredViewAsType(view, R.id.fl_unread_count, "field 'mUnreadCountIv'", AppCompatImageView.class);
    // The live tab is not stored in any activity field; only its click listener is attached.
    liveTabView = Utils.findRequiredView(view, R.id.live_tab, "method 'onViewClick'");
    liveTabView.setOnClickListener(new LiveTabClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPagerVpr = null;
    target.mHomeTv = null;
    target.mRankTv = null;
    target.mMsgTv = null;
    target.mMeTv = null;
    target.mUnreadCountIv = null;

    homeTvView.setOnClickListener(null);
    homeTvView = null;
    rankTvView.setOnClickListener(null);
    rankTvView = null;
    msgTvView.setOnClickListener(null);
    msgTvView = null;
    meTvView.setOnClickListener(null);
    meTvView = null;
    liveTabView.setOnClickListener(null);
    liveTabView = null;
  }
}
