/*
 * Global Glide configuration picked up through @GlideModule. Default requests decode to RGB_565
 * without hardware bitmaps. The memory cache and bitmap pool are sized in screens by Glide's
 * MemorySizeCalculator, and a 100 MiB disk cache lives in the app's internal cache directory.
 */
package com.lorbevia.mangoshow.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 全局属性配置
 */
@GlideModule
public class MangoGlideModule extends AppGlideModule {
    /**
     * 全局属性配置，默认图片格式采用RGB565
     *
     * @return 请求选项
     */
    private RequestOptions buildOptions() {
        RequestOptions requestOptions = new RequestOptions();
        // RGB_565 uses 2 bytes per pixel instead of 4, halving decoded image memory, but has no
        // alpha channel.
        requestOptions.format(DecodeFormat.PREFER_RGB_565);
        // Hardware bitmaps cannot be read by a software Canvas, which is how transforms such as
        // RoundedCornersTransform draw.
        requestOptions.disallowHardwareConfig();
        return requestOptions;
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        builder.setDefaultRequestOptions(buildOptions());

        builder.setMemoryCache(new com.bumptech.glide.load.engine.cache.LruResourceCache(memoryCacheSize(context)));
        builder.setBitmapPool(new com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool(bitmapPoolSize(context)));

        // 100 * 1024 * 1024 = 104,857,600 bytes.
        builder.setDiskCache(new com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory(context, 100 * 1024 * 1024));
    }

    private int bitmapPoolSize(Context context) {
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder builder = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context);
        // One screen is width × height × 4 bytes, e.g. 1080 × 1920 gives 8,294,400 bytes; the
        // calculator may lower the result to fit its memory limit.
        builder.setBitmapPoolScreens(1F);
        return builder.build().getBitmapPoolSize();
    }

    private int memoryCacheSize(Context context) {
        com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder builder = new com.bumptech.glide.load.engine.cache.MemorySizeCalculator.Builder(context);
        // Two screens, about 16.6 MB on a 1080 × 1920 display, before the calculator's limit
        // applies.
        builder.setMemoryCacheScreens(2F);
        return builder.build().getMemoryCacheSize();
    }
}
