/*
 * Holds the follow button and avatar of a follow row; ButterKnife.bind fills both through
 * PubFollowViewHolder_ViewBinding, so they are set once the constructor returns.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class PubFollowViewHolder extends RecyclerView.ViewHolder {

    /**
     * 关注文本
     */
    AppCompatTextView followTv;

    /**
     * 用户头像
     */
    AppCompatImageView avatarIv;

    public PubFollowViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
