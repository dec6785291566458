/*
 * Connects ChoosePhotoDialog to the views in its layout. The constructor finds the three rows in
 * source, fills the dialog's two text-view fields and installs a click listener on each row, built
 * from this binding and the dialog. unbind reverses all of this, and works only once.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class ChoosePhotoDialog_ViewBinding implements Unbinder {
  private ChoosePhotoDialog target;

  private View takePhotoView;

  private View fromAlbumView;

  private View cancelView;

  @UiThread
  public ChoosePhotoDialog_ViewBinding(ChoosePhotoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.take_photo_tv, "field 'mTakePhotoTv' and method 'onClick'");
    target.mTakePhotoTv = Utils.castView(view, R.id.take_photo_tv, "field 'mTakePhotoTv'", AppCompatTextView.class);
    takePhotoView = view;
    view.setOnClickListener(new ChoosePhotoFirstClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.from_album_tv, "field 'mFromAlbumTv' and method 'onClick'");
    target.mFromAlbumTv = Utils.castView(view, R.id.from_album_tv, "field 'mFromAlbumTv'", AppCompatTextView.class);
    fromAlbumView = view;
    view.setOnClickListener(new ChoosePhotoSecondClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new ChoosePhotoClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosePhotoDialog target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTakePhotoTv = null;
    target.mFromAlbumTv = null;

    // Listeners are removed before the view references are dropped, so the rows no longer carry
    // listeners built around the dialog.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    fromAlbumView.setOnClickListener(null);
    fromAlbumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
