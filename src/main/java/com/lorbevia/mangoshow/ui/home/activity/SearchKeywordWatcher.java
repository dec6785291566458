/*
 * Relays keyword edits to SearchActivity.onWordChanged with the same arguments Android's
 * TextWatcher receives.
 */
package com.lorbevia.mangoshow.ui.home.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchKeywordWatcher implements TextWatcher {

  final SearchActivity_ViewBinding binding;

  final SearchActivity activity;

  SearchKeywordWatcher(SearchActivity_ViewBinding binding, SearchActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int count) {
    // Fires after each edit, with the full current text, not just the changed range.
    activity.onWordChanged(text, start, before, count);
  }

  /**
   * Only on-change notifications are used, so this callback and afterTextChanged do nothing.
   */
  @Override
  public void beforeTextChanged(CharSequence text, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable editable) {
  }
}
