package com.lorbevia.mangoshow.loader;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.e.e;
import com.bumptech.glide.e_2;

/**
 * Request builder whose chained calls keep the ImageRequestBuilder type.
 */
public class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.l<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in this package, such as ImageRequestManager.a(Class), creates
     * instances.
     */
    ImageRequestBuilder(@NonNull e_2 glide, @NonNull com.bumptech.glide.o requestManager,
                            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@NonNull e options) {
        // Returns this rather than the superclass result, so every chained call acts on the same
        // builder.
        super.a(options);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@NonNull com.bumptech.glide.p<?, ? super TranscodeType> transitionOptions) {
        super.a(transitionOptions);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable Object model) {
        super.a(model);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable String model) {
        super.a(model);
        return this;
    }
}
