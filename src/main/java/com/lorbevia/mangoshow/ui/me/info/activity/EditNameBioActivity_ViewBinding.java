/*
 * Fills the activity's four view fields from source and attaches one listener to done_tv and
 * another to menu_button, keeping both views so unbind can detach them. unbind nulls the fields
 * and listeners and may run only once.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class EditNameBioActivity_ViewBinding implements Unbinder {
  private EditNameBioActivity target;

  private View doneButton;
  private View menuButton;

  @UiThread
  public EditNameBioActivity_ViewBinding(final EditNameBioActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", AppCompatTextView.class);
    // done_tv is both a field and a click target, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.done_tv, "field 'doneTv' and method 'onViewClicked'");
    target.doneTv = Utils.castView(view, R.id.done_tv, "field 'doneTv'", AppCompatTextView.class);
    doneButton = view;
    view.setOnClickListener(new EditNameBioClickListener(this, target));
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", AppCompatEditText.class);
    target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onViewClicked'");
    menuButton = view;
    view.setOnClickListener(new EditNameBioAltClickListener(this, target));
  }

  @Override
  @CallSuper public void unbind() {
    EditNameBioActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.doneTv = null;
    target.contentEt = null;
    target.limitTv = null;

    // Detaching the listeners keeps both views from holding the activity after unbind.
    doneButton.setOnClickListener(null);
    doneButton = null;
    menuButton.setOnClickListener(null);
    menuButton = null;
  }
}
