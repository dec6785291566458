/*
 * Wraps Glide behind a small builder: ImageLoaderBuilder collects display settings, and build()
 * copies them into a MangoImageLoader. display(url, view) checks the inputs and the hosting
 * activity, turns the settings into one RequestOptions, and starts a load whose decode path
 * follows sourceType. Static helpers load a Bitmap into a BitmapCallback through
 * BitmapCallbackTarget, trim or clear Glide's memory, and repeat the same guard against empty urls
 * and destroyed activities. A built loader's fields are not changed after build(), so one loader
 * can serve several display calls with the same settings.
 */
package com.lorbevia.mangoshow.loader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.lorbevia.mangoshow.util.Logger;

public class MangoImageLoader {
    /**
     * These fields are written only by ImageLoaderBuilder.build() through the private setters
     * below.
     */
    private ImageSourceType sourceType;
    private boolean centerInside;
    private boolean circleCrop;
    /**
     * blurRadius and blurSampling come from the builder's width and height; a value above zero in
     * either one sends display into the blur branch.
     */
    private int blurRadius;
    private int blurSampling;
    private int cornerRadius;
    private Context context;
    private boolean centerCrop;
    private boolean fitCenter;
    private CornerType cornerType;
    /**
     * A null placeholderId or errorId means no such drawable is set on the request.
     */
    private Integer placeholderId;
    private Integer errorId;

    private MangoImageLoader(Context context) {
        this.context = context;
    }

    private void setCenterInside(boolean centerInside) {
        this.centerInside = centerInside;
    }

    private void setCircleCrop(boolean circleCrop) {
        this.circleCrop = circleCrop;
    }

    private void setBlurSampling(int blurSampling) {
        this.blurSampling = blurSampling;
    }

    private void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    private void setCenterCrop(boolean centerCrop) {
        this.centerCrop = centerCrop;
    }

    private void setSourceType(ImageSourceType type) {
        this.sourceType = type;
    }

    private void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    private void setFitCenter(boolean fitCenter) {
        this.fitCenter = fitCenter;
    }

    private void setCornerType(CornerType cornerType) {
        this.cornerType = cornerType;
    }

    private void setPlaceholderId(Integer placeholderId) {
        this.placeholderId = placeholderId;
    }

    private void setErrorId(Integer errorId) {
        this.errorId = errorId;
    }

    public void preload(String url) {
        if (TextUtils.isEmpty(url) || context == null) {
            Logger.log("ImageLoader", "Context and url can't be null");
            return;
        }

        // With no view, Glide fetches and decodes the image into its caches, so a later display of
        // the same url can be served from cache.
        Glide.with(context).load(url).preload();
    }

    private boolean isActivityDestroyed(Activity activity) {
        // Glide throws IllegalArgumentException when a load starts for a destroyed activity, so
        // callers check this before calling Glide.with.
        if (activity.isDestroyed()) {
            Logger.log("ImageLoader", "Activity is destroyed");
            return true;
        }
        return false;
    }

    private boolean canLoad(String url, ImageView imageView) {
        if (TextUtils.isEmpty(url) || imageView == null || context == null) {
            Logger.log("ImageLoader", "Context, url and imageView can't be null");
            return false;
        }
        // FragmentActivity is an Activity, so both branches run the same check; any other context,
        // such as an application context, passes.
        if (context instanceof FragmentActivity) {
            return !isActivityDestroyed((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return !isActivityDestroyed((Activity) context);
        }
        return true;
    }

    public void display(String url, ImageView imageView) {
        if (!canLoad(url, imageView)) {
            return;
        }

        RequestOptions option = new RequestOptions()
                .dontAnimate();
        // Blur settings take precedence over crop and corner settings
        if (blurSampling > 0 || blurRadius > 0) {
            // CenterCrop runs before blurring inside one MultiTransformation; for example, width
            // 25 and height 3 from the builder give BlurTransformation(25, 3).
            option = option.transform(new com.bumptech.glide.load.MultiTransformation<>(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                    new jp.wasabeef.glide.transformations.BlurTransformation(blurRadius, blurSampling)));
        } else {
            // Only the first true flag counts, in the order circleCrop, centerCrop, fitCenter. A
            // cornerRadius above zero turns the chosen crop into a matching corner transform, and
            // with no flag and no radius dontTransform keeps the decoded image as is.
            if (circleCrop) {
                // Called for its effect: Glide changes a fresh, unlocked RequestOptions in place,
                // so the returned value need not be kept.
                option.circleCrop();
            } else if (centerCrop) {
                if (cornerRadius > 0) {
                    // Reaching here needs cornerRadius above zero, which only setCornerRadius or
                    // setCorners provide, and both also set cornerType.
                    option = option.transform(new com.bumptech.glide.load.Transformation[]{new CenterCropCorners(cornerRadius, cornerType)});
                } else {
                    option.centerCrop();
                }
            } else if (fitCenter) {
                if (cornerRadius > 0) {
                    option = option.transform(new com.bumptech.glide.load.Transformation[]{new FitCenterCorners(cornerRadius, cornerType)});
                } else {
                    option.fitCenter();
                }
            } else if (cornerRadius > 0) {
                option = option.transform(new com.bumptech.glide.load.Transformation[]{new RoundedCornersTransform(cornerRadius, cornerType)});
            } else {
                option.dontTransform();
            }
        }

        // Placeholder and error drawables apply on every branch, including blur.
        if (placeholderId != null) {
            option.placeholder(placeholderId);
        }
        if (errorId != null) {
            option.error(errorId);
        }

        // The cross-fade factory is used only by the drawable branch below.
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder tempCache = new com.bumptech.glide.request.transition.DrawableCrossFadeFactory.Builder();
        // With cross-fade enabled, the placeholder fades out as the image fades in, instead of
        // staying beneath a partly transparent image.
        tempCache.setCrossFadeEnabled(true);
        com.bumptech.glide.request.transition.DrawableCrossFadeFactory cacheStrategy = tempCache.build();

        // A null sourceType (asBitmap never called), DRAWABLE or GIF falls to the last branch,
        // which loads a Drawable with cross-fade.
        if (ImageSourceType.FILE == sourceType) {
            Glide.with(context)
                    .asFile()
                    .load(url)
                    .apply(option)
                    .into(imageView);
        } else if (ImageSourceType.BITMAP == sourceType) {
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(option)
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(url)
                    .apply(option)
                    .transition(DrawableTransitionOptions.withCrossFade(cacheStrategy))
                    .into(imageView);
        }
    }

    /**
     * Static twin of isActivityDestroyed for the static helpers, which have no loader instance.
     */
    private static boolean isStaticActivityDestroyed(Activity activity) {
        if (activity.isDestroyed()) {
            Logger.log("ImageLoader", "Activity is destroyed");
            return true;
        }
        return false;
    }

    public static void setMemoryCategory(Context context, int category) {
        // Passes category to trimMemory as a ComponentCallbacks2 trim level, so Glide shrinks its
        // caches by that level.
        Glide.get(context).trimMemory(category);
    }

    public static void clearMemory(Context context) {
        // Glide requires clearMemory to be called on the main thread.
        Glide.get(context).clearMemory();
    }

    public static void loadBitmap(Context context, String url, BitmapCallback callback) {
        // Unlike display, a failed check returns without logging, and the callback is not called.
        if (!canLoadUrl(context, url)) {
            return;
        }
        // BitmapCallbackTarget forwards only a successful result, so a failed load never reaches
        // the callback.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new BitmapCallbackTarget(callback));
    }

    private static boolean canLoadUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (context instanceof FragmentActivity) {
            return !isStaticActivityDestroyed((FragmentActivity) context);
        } else if (context instanceof Activity) {
            return !isStaticActivityDestroyed((Activity) context);
        }
        return true;
    }

    public interface BitmapCallback {

        /**
         * Receives the decoded Bitmap; it is called only when the load succeeds.
         */
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * Setters return this for chaining, and each build() call makes an independent loader from the
     * current values.
     */
    public static class ImageLoaderBuilder {
        private Context context;
        private boolean centerInside;
        private boolean circleCrop;
        private int width;
        private int height;
        private boolean fitCenter;
        private CornerType cornerType;
        private Integer placeholderId;
        private Integer errorId;
        private ImageSourceType sourceType;
        private int cornerRadius;
        private boolean centerCrop;

        public ImageLoaderBuilder(Context context) {
            this.context = context;
        }

        /**
         * Without this call sourceType stays null, and display uses the drawable path.
         */
        public ImageLoaderBuilder asBitmap() {
            sourceType = ImageSourceType.BITMAP;
            return this;
        }

        public ImageLoaderBuilder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        /**
         * These values feed blur in build(), not a target size.
         */
        public ImageLoaderBuilder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public ImageLoaderBuilder setPlaceholderId(@DrawableRes Integer placeholderId) {
            this.placeholderId = placeholderId;
            return this;
        }

        public MangoImageLoader build() {
            MangoImageLoader imageLoader = new MangoImageLoader(context);
            imageLoader.setSourceType(sourceType);
            // For example, setSize(10, 2) yields blurRadius 10 and blurSampling 2, so display
            // blurs the image.
            imageLoader.setBlurRadius(width);
            imageLoader.setBlurSampling(height);
            imageLoader.setCenterInside(centerInside);
            imageLoader.setCircleCrop(circleCrop);
            imageLoader.setFitCenter(fitCenter);
            imageLoader.setCenterCrop(centerCrop);
            imageLoader.setCornerRadius(cornerRadius);
            imageLoader.setCornerType(cornerType);
            imageLoader.setPlaceholderId(placeholderId);
            imageLoader.setErrorId(errorId);
            return imageLoader;
        }

        public ImageLoaderBuilder setFitCenter(boolean fitCenter) {
            this.fitCenter = fitCenter;
            return this;
        }

        /**
         * Also resets cornerType to ALL, overriding an earlier setCorners choice; call setCorners
         * last to keep a specific corner type.
         */
        public ImageLoaderBuilder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            cornerType = CornerType.ALL;
            return this;
        }

        public ImageLoaderBuilder setCorners(int cornerRadius, CornerType cornerType) {
            this.cornerRadius = cornerRadius;
            this.cornerType = cornerType;
            return this;
        }

        public ImageLoaderBuilder setErrorId(@DrawableRes Integer errorId) {
            this.errorId = errorId;
            return this;
        }
    }
}
