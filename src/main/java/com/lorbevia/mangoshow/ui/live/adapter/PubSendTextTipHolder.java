/*
 * Holds the tip text of the send-text row, which PubAdapter gives a click listener;
 * ButterKnife.bind assigns it when the holder is built.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class PubSendTextTipHolder extends RecyclerView.ViewHolder {

    /**
     * 提示文本
     */
    AppCompatTextView tipsTv;

    public PubSendTextTipHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
