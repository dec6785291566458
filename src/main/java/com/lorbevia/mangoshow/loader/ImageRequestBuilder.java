/*
 * Narrows Glide's RequestBuilder so clone, apply, transition and both load overloads return
 * ImageRequestBuilder, keeping that type through a fluent chain. apply, transition and load run
 * the superclass for its effect on this builder and then return this; clone instead casts the copy
 * Glide makes.
 */
package com.lorbevia.mangoshow.loader;

import android.content.Context;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;

public class ImageRequestBuilder<TranscodeType> extends com.bumptech.glide.RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private, so only code in this package, such as ImageRequestManager.as(Class), creates
     * instances.
     */
    ImageRequestBuilder(@NonNull Glide glide, @NonNull com.bumptech.glide.RequestManager requestManager,
                            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressWarnings("unchecked")
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // Glide's clone keeps the runtime class, so the cast to ImageRequestBuilder succeeds.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        super.apply(options);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> transition(@NonNull com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The transition options must accept TranscodeType; MangoImageLoader passes
        // DrawableTransitionOptions on its Drawable path.
        super.transition(transitionOptions);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        super.load(model);
        return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable String model) {
        // The superclass result is not used; returning this keeps the chain typed as
        // ImageRequestBuilder for String models.
        super.load(model);
        return this;
    }
}
