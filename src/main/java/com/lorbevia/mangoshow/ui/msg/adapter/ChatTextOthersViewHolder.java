/*
 * Keeps references to a chat row's root layout, time text, message text and avatar views, which
 * ButterKnife.bind fills in the constructor through ChatTextOthersViewHolder_ViewBinding.
 */
package com.lorbevia.mangoshow.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ChatTextOthersViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private so the binding class can assign it.
     */
    RelativeLayout rootRl;

    AppCompatTextView timeTv;

    AppCompatTextView textTv;

    AppCompatImageView avatarIv;


    public ChatTextOthersViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
