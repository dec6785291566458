/*
 * Lists Language names and shows a check mark only on the row whose layout position equals
 * selectedPosition.
 */
package com.lorbevia.mangoshow.ui.me.setting.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Language;

public class LanguageAdapter extends BaseQuickAdapter<Language, BaseViewHolder> {
    private int selectedPosition;

    public LanguageAdapter() {
        super(R.layout.item_language);
        // -1 matches no row, so no check mark shows until a position is set.
        this.selectedPosition = -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Language language) {
        holder.setText(R.id.item_language_name, language.getName());
        holder.setVisible(R.id.item_language_check, holder.getLayoutPosition() == this.selectedPosition);
    }

    /**
     * Only stores the index: rows that are already bound show the change only after the caller
     * refreshes the adapter, because convert runs only when a row is bound.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
