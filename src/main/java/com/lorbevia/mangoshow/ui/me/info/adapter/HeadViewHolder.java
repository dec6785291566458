/*
 * Holds the views of the profile header, which UserReceiveGiftAdapter shows as its first row. The
 * public fields are filled when the holder is constructed and are read and updated by whoever
 * creates it.
 */
package com.lorbevia.mangoshow.ui.me.info.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

public class HeadViewHolder extends RecyclerView.ViewHolder {

    public Banner photoAlbum;
    public AppCompatImageView headImg;
    public AppCompatImageView headwearIv;
    public AppCompatTextView nameTv;
    public FrameLayout nameFl;
    public SVGAImageView liveStateIv;
    public AppCompatTextView uidTv;
    public AppCompatTextView locationTv;
    public AppCompatImageView genderImg;
    public AppCompatImageView levelImg;
    public AppCompatImageView vipLevelImg;
    public AppCompatTextView bioTv;
    public AppCompatTextView emptyGiftTv;
    public View emptyView;

    public HeadViewHolder(View itemView) {
        super(itemView);
        // bind assigns every public field from itemView through the generated binding and throws
        // if any required view id is missing or has the wrong type.
        ButterKnife.bind(this, itemView);
    }

}
