/*
 * Binds the PhotoView with id photo_pv into PhotoPreviewActivity.mPhotoPv, failing with an
 * exception if the layout lacks it, and clears that field in unbind. A second unbind throws
 * because target is already null.
 */
package com.lorbevia.mangoshow.ui.msg.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.luck.picture.lib.photoview.PhotoView;
import com.lorbevia.mangoshow.R;

public class PhotoPreviewActivity_ViewBinding implements Unbinder {
  private PhotoPreviewActivity target;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
    this.target = target;

    target.mPhotoPv = Utils.findRequiredViewAsType(source, R.id.photo_pv, "field 'mPhotoPv'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoPv = null;
  }
}
