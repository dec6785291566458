/*
 * Connects PkRecordDialog to its layout. The refresh container and the record list are looked up
 * as required views of their exact types, and the close text gets a click listener that holds this
 * binding and the dialog. unbind clears both fields and the listener, and throws if it is called a
 * second time.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class PkRecordDialog_ViewBinding implements Unbinder {
  private PkRecordDialog target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  private View closeView;

  @UiThread
  public PkRecordDialog_ViewBinding(PkRecordDialog target, View source) {
    this.target = target;

    View view;
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mRecordRv = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'mRecordRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new PkRecordCloseClickListener(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    PkRecordDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshSl = null;
    target.mRecordRv = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
