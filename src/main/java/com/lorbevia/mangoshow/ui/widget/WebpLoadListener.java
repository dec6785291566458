/*
 * Fresco controller listener for one WebpView item load. It holds the item, the view, and a start
 * time and URL that appear only in log lines. On failure it logs, empties and hides the view and
 * calls playNext. On a final image it starts an animated result and schedules handler message 1.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.annotation.Nullable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.lorbevia.mangoshow.loader.LoopCountBackend;
import com.lorbevia.mangoshow.util.Logger;

import java.util.Locale;

class WebpLoadListener extends BaseControllerListener<ImageInfo> {

    final String url;
    final long startMillis;
    final WebpView.WebpItem callback;
    final WebpView view;

    WebpLoadListener(WebpView view, long startMillis, String url, WebpView.WebpItem callback) {
        this.view = view;
        this.startMillis = startMillis;
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        super.onFailure(id, throwable);
        Logger.e("WebpView", String.format(Locale.getDefault(), "start webp failed, millisecond:%d, url: %s", startMillis, url));
        // The view is emptied and hidden before playNext is called.
        view.removeAllViews();
        view.setVisibility(View.GONE);
        view.playNext();
    }

    @Override
    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable animatable) {
        super.onFinalImageSet(id, imageInfo, animatable);
        // Only animated results are started here; a static image just stays shown.
        if (animatable instanceof AnimatedDrawable2) {
            Logger.d("WebpView", String.format(Locale.getDefault(), "start webp succeed, millisecond:%d, url: %s", startMillis, url));
            view.animatedDrawable = (AnimatedDrawable2) animatable;
            // The existing backend is wrapped in LoopCountBackend with 1 before start(), so the
            // wrapper is in place from the first frame.
            view.animatedDrawable.setAnimationBackend(new LoopCountBackend(view.animatedDrawable.getAnimationBackend(), 1));
            view.animatedDrawable.start();
        }
        // The handler can be null after the view is released. The message with what 1 fires
        // after the item's duration, for a static image too.
        if (view.handler != null) {
            view.handler.sendEmptyMessageDelayed(1, callback.getDuration());
        }
    }
}
