/*
 * Holds the root layout, time label, gift picture and avatar of a chat row showing a gift from
 * someone else. ButterKnife.bind in the constructor fills these package-visible fields from the
 * item view, and ChatAdapter then binds them.
 */
package com.lorbevia.mangoshow.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ChatGiftOthersViewHolder extends RecyclerView.ViewHolder{

    RelativeLayout rootRl;
    AppCompatTextView timeTv;
    AppCompatImageView giftIv;
    AppCompatImageView avatarIv;

    public ChatGiftOthersViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
