/*
 * Keeps references to a chat row's root layout, time text, avatar and image views, which
 * ButterKnife.bind fills in the constructor through ChatImgOthersViewHolder_ViewBinding.
 */
package com.lorbevia.mangoshow.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ChatImgOthersViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields are package-private so the binding class in this package can assign them directly.
     */
    RelativeLayout rootRl;

    AppCompatTextView timeTv;

    AppCompatImageView avatarIv;

    AppCompatImageView imgIv;

    public ChatImgOthersViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
