/*
 * Binds the dialog's layout to its fields and listeners. Each view is looked up by id, cast to the
 * field type and assigned directly to the dialog. A touch listener then goes on the preview image,
 * and click listeners go on the reset and more-settings views. The views carrying listeners are
 * kept so that unbind can detach them. Every id must exist with the right type, because the
 * required lookups fail otherwise and put the quoted field text in the error.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class BeautySettingDialog_ViewBinding implements Unbinder {
  private BeautySettingDialog target;

  private View resetView;

  private View moreSettingView;

  private View previewView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public BeautySettingDialog_ViewBinding(BeautySettingDialog target, View source) {
    this.target = target;

    View view;
    target.mBeautyRv = Utils.findRequiredViewAsType(source, R.id.rv_beauty, "field 'mBeautyRv'", RecyclerView.class);
    target.mFilterRv = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mFilterRv'", RecyclerView.class);
    target.mFilterLl = Utils.findRequiredViewAsType(source, R.id.ll_filter_wrapper, "field 'mFilterLl'", LinearLayoutCompat.class);
    target.mFilterTv = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'mFilterTv'", AppCompatTextView.class);
    target.mFilterSb = Utils.findRequiredViewAsType(source, R.id.sb_filter, "field 'mFilterSb'", SeekBar.class);
    // The preview serves as both a field and the touch target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'mPreviewIv' and method 'onPreviewTouch'");
    target.mPreviewIv = Utils.castView(view, R.id.iv_preview, "field 'mPreviewIv'", AppCompatImageView.class);
    previewView = view;
    view.setOnTouchListener(new BeautySettingDialogTouchListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new BeautySettingDialogResetClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_more_beauty_setting, "method 'onClick'");
    moreSettingView = view;
    view.setOnClickListener(new BeautySettingDialogMoreBeautySettingClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    BeautySettingDialog target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeautyRv = null;
    target.mFilterRv = null;
    target.mFilterLl = null;
    target.mFilterTv = null;
    target.mFilterSb = null;
    target.mPreviewIv = null;

    // Listeners are detached so the views stop holding the dialog through them.
    previewView.setOnTouchListener(null);
    previewView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    moreSettingView.setOnClickListener(null);
    moreSettingView = null;
  }
}
