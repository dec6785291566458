/*
 * Keeps references to a chat row's root layout, time text, body text and avatar, plus a linear
 * layout and a second text view, all set by ButterKnife.bind in the constructor through
 * ChatOfficialBrocastViewHolder_ViewBinding.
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

public class ChatOfficialBrocastViewHolder extends RecyclerView.ViewHolder {
    RelativeLayout rootRl;

    AppCompatTextView timeTv;

    LinearLayoutCompat goLl;

    AppCompatTextView textTv;

    AppCompatImageView avatarIv;

    AppCompatTextView goTv;

    public ChatOfficialBrocastViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
