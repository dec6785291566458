package com.lorbevia.mangoshow.loader;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.c.a_2;
import com.bumptech.glide.e.e;
import com.bumptech.glide.f_2;
import com.bumptech.glide.load.b_2;

/**
 * Glide 全局属性配置
 */
public class MangoGlideModule extends a_2 {
    /**
     * 全局属性配置，默认图片格式采用RGB565
     *
     * @return 请求选项
     */
    private e buildOptions() {
        e requestOptions = new e();
        requestOptions.a(b_2.PREFER_RGB_565);
        requestOptions.e();
        return requestOptions;
    }

    @Override
    public void a(@NonNull Context context, @NonNull f_2 builder) {
        builder.a(buildOptions());

        builder.a(new com.bumptech.glide.load.engine.b.j(bitmapPoolSize(context)));
        builder.a(new com.bumptech.glide.load.engine.a.k(memoryCacheSize(context)));

        builder.a(new com.bumptech.glide.load.engine.b.g(context, 100 * 1024 * 1024));
    }

    private int bitmapPoolSize(Context context) {
        com.bumptech.glide.load.engine.b.l.a_2 builder = new com.bumptech.glide.load.engine.b.l.a_2(context);
        builder.b(2F);
        return builder.a().b();
    }

    private int memoryCacheSize(Context context) {
        com.bumptech.glide.load.engine.b.l.a_2 builder = new com.bumptech.glide.load.engine.b.l.a_2(context);
        builder.a(1F);
        return builder.a().b();
    }
}
