/*
 * Keeps references to a chat row's root layout, time text, avatar, image, progress bar and error
 * icon views, which ButterKnife.bind assigns in the constructor through
 * ChatImgSelfViewHolder_ViewBinding.
 */
package com.lorbevia.mangoshow.ui.msg.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ChatImgSelfViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields are package-private so the binding class can write them directly.
     */
    RelativeLayout rootRl;

    AppCompatTextView timeTv;

    AppCompatImageView avatarIv;

    AppCompatImageView imgIv;

    ProgressBar uploadingPbr;

    AppCompatImageView uploadErrorIv;

    public ChatImgSelfViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
