/*
 * Assigns each HeadViewHolder field by looking up its id in the source view and checking the
 * view's type. The same fields are cleared again in unbind. Every lookup is required, so a missing
 * id or a mismatched view class throws during construction, and the message names the quoted
 * field. The binding keeps a reference to the holder until unbind runs.
 */
package com.lorbevia.mangoshow.ui.me.info.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.opensource.svgaplayer.SVGAImageView;
import com.lorbevia.mangoshow.R;
import com.youth.banner.Banner;

public class HeadViewHolder_ViewBinding implements Unbinder {
  private HeadViewHolder target;

  @UiThread
  public HeadViewHolder_ViewBinding(HeadViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view cannot be cast to the given
    // class.
    target.photoAlbum = Utils.findRequiredViewAsType(source, R.id.photo_album, "field 'photoAlbum'", Banner.class);
    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", AppCompatImageView.class);
    target.headwearIv = Utils.findRequiredViewAsType(source, R.id.headwear_iv, "field 'headwearIv'", AppCompatImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", AppCompatTextView.class);
    // The nameFl field is bound to the name_container id.
    target.nameFl = Utils.findRequiredViewAsType(source, R.id.name_container, "field 'nameFl'", FrameLayout.class);
    target.liveStateIv = Utils.findRequiredViewAsType(source, R.id.live_state_iv, "field 'liveStateIv'", SVGAImageView.class);
    target.uidTv = Utils.findRequiredViewAsType(source, R.id.uid_tv, "field 'uidTv'", AppCompatTextView.class);
    target.locationTv = Utils.findRequiredViewAsType(source, R.id.location_tv, "field 'locationTv'", AppCompatTextView.class);
    target.genderImg = Utils.findRequiredViewAsType(source, R.id.gender_img, "field 'genderImg'", AppCompatImageView.class);
    target.levelImg = Utils.findRequiredViewAsType(source, R.id.level_img, "field 'levelImg'", AppCompatImageView.class);
    target.vipLevelImg = Utils.findRequiredViewAsType(source, R.id.vip_level_img, "field 'vipLevelImg'", AppCompatImageView.class);
    target.bioTv = Utils.findRequiredViewAsType(source, R.id.bio_tv, "field 'bioTv'", AppCompatTextView.class);
    target.emptyGiftTv = Utils.findRequiredViewAsType(source, R.id.empty_gift_tv, "field 'emptyGiftTv'", AppCompatTextView.class);
    // emptyView is looked up without a type check and is kept as a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local first, because the field is cleared before the views are
    // released.
    HeadViewHolder target = this.target;
    // A second unbind throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping the inflated header views reachable.
    target.photoAlbum = null;
    target.headImg = null;
    target.headwearIv = null;
    target.nameTv = null;
    target.nameFl = null;
    target.liveStateIv = null;
    target.uidTv = null;
    target.locationTv = null;
    target.genderImg = null;
    target.levelImg = null;
    target.vipLevelImg = null;
    target.bioTv = null;
    target.emptyGiftTv = null;
    target.emptyView = null;
  }
}
