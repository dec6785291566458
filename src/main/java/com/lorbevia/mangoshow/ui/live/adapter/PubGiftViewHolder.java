/*
 * Holds the background layout and text view of a gift row; ButterKnife.bind fills both through
 * PubGiftViewHolder_ViewBinding before the constructor returns.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.ui.widget.PubTextView;

public class PubGiftViewHolder extends RecyclerView.ViewHolder {

    /**
     * 背景布局
     */
    LinearLayoutCompat bgLl;

    /**
     * 文本控件
     */
    PubTextView textTv;

    public PubGiftViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
