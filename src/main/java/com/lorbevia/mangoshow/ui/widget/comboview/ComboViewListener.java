/*
 * Passes ComboProgress events into ComboView: a finished countdown triggers the scale-out, and a
 * start is forwarded to the view's own listener if one is set.
 */
package com.lorbevia.mangoshow.ui.widget.comboview;

class ComboViewListener implements ComboView.ComboListener {
  final ComboView view;

  ComboViewListener(ComboView view) {
    this.view = view;
  }

  @Override
  public void onProgressEnd() {
    view.hide();
  }

  @Override
  public void onProgressStart() {
    if (view.listener != null) {
      view.listener.onProgressStart();
    }
  }
}
