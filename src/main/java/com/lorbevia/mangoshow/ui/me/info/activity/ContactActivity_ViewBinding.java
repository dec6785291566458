/*
 * Finds the tab strip and pager in source, stores them in the activity's fields, and attaches a
 * ContactActivityClickListener to menu_button; unbind undoes each of these steps.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorbevia.mangoshow.R;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View menuButton;

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from source or the view has another type,
    // naming the field in the message.
    target.contactSlTab = Utils.findRequiredViewAsType(source, R.id.contact_sl_tab, "field 'contactSlTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.menu_button, "method 'onViewClicked'");
    menuButton = view;
    view.setOnClickListener(new ContactActivityClickListener(this, target));
  }

  @Override
  @CallSuper public void unbind() {
    ContactActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactSlTab = null;
    target.viewPager = null;

    // Detaching the listener stops menu_button from holding the activity.
    menuButton.setOnClickListener(null);
    menuButton = null;
  }
}
