/*
 * Binds the views of the live play screen into fields of LivePlayActivity by looking up each id
 * under a source view, and clears those fields again on unbind. The constructor must run on the
 * main thread and looks up all seven views at once. unbind may be called only once; after it the
 * fields are null, so activity code that runs later must expect that.
 */
package com.lorbevia.mangoshow.ui.live.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.GuestLiveView;

public class LivePlayActivity_ViewBinding implements Unbinder {
  private LivePlayActivity target;

  @UiThread
  public LivePlayActivity_ViewBinding(LivePlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the quoted field when the id
    // is missing from the layout or the view has another type, so layout ids and field types must
    // stay in step.
    target.mRootFl = Utils.findRequiredViewAsType(source, R.id.live_play_root_fl, "field \'mRootFl\'", FrameLayout.class);
    target.mPreviewSv = Utils.findRequiredViewAsType(source, R.id.live_play_preview_sv, "field \'mPreviewSv\'", SurfaceView.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.live_play_cover_iv, "field \'mCoverIv\'", AppCompatImageView.class);
    target.mSelfCoverIv = Utils.findRequiredViewAsType(source, R.id.live_play_self_cover_iv, "field \'mSelfCoverIv\'", AppCompatImageView.class);
    target.mOpponentCoverIv = Utils.findRequiredViewAsType(source, R.id.live_play_opponent_cover_iv, "field \'mOpponentCoverIv\'", AppCompatImageView.class);
    target.mPkCoverLl = Utils.findRequiredViewAsType(source, R.id.live_play_pk_cover_ll, "field \'mPkCoverLl\'", LinearLayoutCompat.class);
    target.mGuestLiveGv = Utils.findRequiredViewAsType(source, R.id.live_play_guest_live_gv, "field \'mGuestLiveGv\'", GuestLiveView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePlayActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootFl = null;
    target.mPreviewSv = null;
    target.mCoverIv = null;
    target.mSelfCoverIv = null;
    target.mOpponentCoverIv = null;
    target.mPkCoverLl = null;
    target.mGuestLiveGv = null;
  }
}
