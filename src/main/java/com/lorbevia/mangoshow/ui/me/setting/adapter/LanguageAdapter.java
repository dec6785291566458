package com.lorbevia.mangoshow.ui.me.setting.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.data.model.Language;

public class LanguageAdapter extends BaseQuickAdapter<Language, BaseViewHolder> {
    /**
     * -1 means no row shows the check mark.
     */
    private int selectedPosition;

    public LanguageAdapter() {
        super(2131493055);
        this.selectedPosition = -1;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Language language) {
        holder.setText(2131296859, language.getName());
        // The mark appears only on the row whose layout position equals selectedPosition.
        holder.setVisible(2131296858, holder.getLayoutPosition() == this.selectedPosition);
    }

    /**
     * Only stores the index. Rows redraw once the caller notifies the adapter.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
