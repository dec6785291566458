/*
 * create() hands out a single shared instance to the picture selector, and each call starts a
 * Glide request scoped to the context given.
 */
package com.lorbevia.mangoshow.util.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Loads the picture selector's images with Glide: previews as they are, folder covers and grid
 * cells centre-cropped, GIFs animated.
 */
public final class GlideImageEngine implements ImageEngine {

    /**
     * The engine holds no state, so one instance serves every caller.
     */
    private static final GlideImageEngine INSTANCE = new GlideImageEngine();

    private GlideImageEngine() {
    }

    public static GlideImageEngine create() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(Context context, String path, ImageView imageView) {
        // asBitmap decodes a still frame, so an animated file shows as a single image on a folder
        // cover.
        Glide.with(context).asBitmap().load(path).centerCrop().into(imageView);
    }

    @Override
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String path, ImageView imageView) {
        // Unlike loadFolderImage there is no asBitmap, so a GIF in the grid keeps Glide's default
        // decoding and plays.
        Glide.with(context).load(path).centerCrop().into(imageView);
    }
}
