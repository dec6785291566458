/*
 * Keeps references to a chat row's root layout, time text, body text, avatar and image, plus a
 * linear layout, a second image view and a second text view, all set by ButterKnife.bind in the
 * constructor through ChatOfficialViewHolder_ViewBinding.
 */
package com.lorbevia.mangoshow.ui.msg.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class ChatOfficialViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout rootRl;

    AppCompatTextView timeTv;

    AppCompatTextView textTv;

    AppCompatImageView avatarIv;

    AppCompatImageView imgIv;

    LinearLayoutCompat mixLl;

    AppCompatImageView mixImgIv;

    AppCompatTextView mixTextTv;

    public ChatOfficialViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
