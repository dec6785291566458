/*
 * Wires SearchActivity's views and callbacks to the inflated layout and tears them down again. The
 * constructor looks up the keyword field, refresh layout, list and cancel button, assigns them to
 * the activity's fields, and attaches a text watcher and a click listener that call back into the
 * activity. It keeps the keyword and cancel views so unbind can detach those exact listeners.
 * unbind may run only once per binding.
 */
package com.lorbevia.mangoshow.ui.home.activity;

import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View keywordView;

  private TextWatcher keywordTextWatcher;

  private View cancelView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout missing the
    // view fails at bind time.
    view = Utils.findRequiredView(source, R.id.search_keyword_edt, "field 'mKeywordEdt' and method 'onWordChanged'");
    target.mKeywordEdt = Utils.castView(view, R.id.search_keyword_edt, "field 'mKeywordEdt'", AppCompatEditText.class);
    // Kept so unbind can remove the same watcher instance that was added.
    keywordView = view;
    keywordTextWatcher = new SearchKeywordWatcher(this,target);
    ((TextView) view).addTextChangedListener(keywordTextWatcher);
    target.mRefreshSl = Utils.findRequiredViewAsType(source, R.id.search_refresh_sl, "field 'mRefreshSl'", SwipeRefreshLayout.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mSearchRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_cancel_tv, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new SearchCancelClickListener(this,target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind call lands here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeywordEdt = null;
    target.mRefreshSl = null;
    target.mSearchRv = null;

    ((TextView) keywordView).removeTextChangedListener(keywordTextWatcher);
    keywordTextWatcher = null;
    keywordView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
