/*
 * Bridges a ComboView's progress callbacks to the adapter's GiftClickListener. Only the end of
 * progress is forwarded, as onComboEnd, and it is skipped when no listener is set.
 */
package com.lorbevia.mangoshow.ui.widget.giftview;

import com.lorbevia.mangoshow.ui.widget.comboview.ComboView;

class GiftComboListener implements ComboView.ComboListener {
    final GiftAdapter adapter;

    GiftComboListener(GiftAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onProgressStart() {

    }

    @Override
    public void onProgressEnd() {
        if (adapter.mOnItemClickListener != null) {
            adapter.mOnItemClickListener.onComboEnd();
        }
    }
}
