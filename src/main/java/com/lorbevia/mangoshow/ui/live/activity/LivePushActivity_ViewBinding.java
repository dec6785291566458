/*
 * Binds the views of the live push screen into fields of LivePushActivity by looking up each id
 * under a source view, and sets those fields back to null on unbind. Binding must happen on the
 * main thread, and unbind is allowed only once.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.GuestLiveView;
import com.lorbevia.mangoshow.ui.widget.PkView;

public class LivePushActivity_ViewBinding implements Unbinder {
  private LivePushActivity target;

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is absent or
    // the view has a different type.
    target.mPreviewSv = Utils.findRequiredViewAsType(source, R.id.preview_sv, "field \'mPreviewSv\'", SurfaceView.class);
    target.mCountdownTv = Utils.findRequiredViewAsType(source, R.id.countdown_tv, "field \'mCountdownTv\'", AppCompatTextView.class);
    target.mPkPv = Utils.findRequiredViewAsType(source, R.id.pk_pv, "field \'mPkPv\'", PkView.class);
    target.mGuestLiveGv = Utils.findRequiredViewAsType(source, R.id.guest_live_gv, "field \'mGuestLiveGv\'", GuestLiveView.class);
    target.mEffectDesTv = Utils.findRequiredViewAsType(source, R.id.effect_des_tv, "field \'mEffectDesTv\'", AppCompatTextView.class);
    target.mFaceTipTv = Utils.findRequiredViewAsType(source, R.id.face_tip, "field \'mFaceTipTv\'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePushActivity target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewSv = null;
    target.mCountdownTv = null;
    target.mPkPv = null;
    target.mGuestLiveGv = null;
    target.mEffectDesTv = null;
    target.mFaceTipTv = null;
  }
}
