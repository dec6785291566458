/*
 * Shows banner images through MangoImageLoader, using launcher_bg as both placeholder and error
 * drawable. Each call builds a fresh loader, and path must be a String or the cast throws
 * ClassCastException.
 */
package com.lorbevia.mangoshow.loader;

import android.content.Context;
import android.widget.ImageView;

import com.lorbevia.mangoshow.R;
import com.youth.banner.loader.ImageLoader;

public class LiveBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        builder.setPlaceholderId(R.drawable.launcher_bg);
        builder.setErrorId(R.drawable.launcher_bg);
        builder.build().display((String) path, imageView);
    }
}
