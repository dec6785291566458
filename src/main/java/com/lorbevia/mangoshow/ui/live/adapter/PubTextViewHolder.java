/*
 * Holds the background layout and PubTextView shared by chat, action, entry and system text rows;
 * ButterKnife.bind fills both through PubTextViewHolder_ViewBinding on construction.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.ui.widget.PubTextView;

public class PubTextViewHolder extends RecyclerView.ViewHolder {

    /**
     * 背景布局
     */
    LinearLayoutCompat bgLl;

    /**
     * 文本控件
     */
    PubTextView textTv;

    public PubTextViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
