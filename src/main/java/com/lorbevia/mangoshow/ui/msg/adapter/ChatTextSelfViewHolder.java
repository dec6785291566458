/*
 * Keeps references to a chat row's root layout, time text, message text, avatar, progress bar and
 * error icon views, which ButterKnife.bind assigns in the constructor through
 * ChatTextSelfViewHolder_ViewBinding.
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

public class ChatTextSelfViewHolder extends RecyclerView.ViewHolder {
    /**
     * Package-private for the binding class.
     */
    RelativeLayout rootRl;

    AppCompatTextView timeTv;

    AppCompatTextView textTv;

    AppCompatImageView avatarIv;

    ProgressBar uploadingPbr;

    AppCompatImageView uploadErrorIv;

    public ChatTextSelfViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
