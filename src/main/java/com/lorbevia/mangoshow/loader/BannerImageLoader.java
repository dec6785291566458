/*
 * Banner ImageLoader that shows each entry through a MangoImageLoader built per call, with one
 * default holder drawable used as both placeholder and error image.
 */
package com.lorbevia.mangoshow.loader;

import android.content.Context;
import android.widget.ImageView;

import com.lorbevia.mangoshow.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner图片加载
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        Integer holder = R.drawable.background_default_image_holder;
        builder.setPlaceholderId(holder);
        builder.setErrorId(holder);
        // The banner's path object is cast to String, so entries must be URL strings, or a
        // ClassCastException is thrown.
        builder.build().display((String) path, imageView);
    }
}
