/*
 * Plays animated WebP images one at a time inside this frame, each with its own duration, and
 * queues items that arrive while one is on screen. show adds a new SimpleDraweeView and loads the
 * image from the local resource copy when one exists. Otherwise it loads from the URL and starts a
 * download. Once loading starts, the load listener, which gets the duration and the item, and
 * WebpHandler take over the item. Playback starts paused, so resume must come before enqueue
 * accepts anything; pause, reset and destroy each stop progressively more state.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.en.download.core.Download;
import com.en.download.util.DownloadFileUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.lorbevia.mangoshow.storage.AppDirs;
import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.util.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebpView extends FrameLayout{

    private Context context;

    Handler handler;

    /**
     * Items that arrive while a child is on screen, taken oldest first by playNext.
     */
    private List<WebpItem> pendingItems;

    /**
     * Starts true, so enqueue and show do nothing until resume is called.
     */
    private boolean paused = true;

    public WebpView(Context context) {
        this(context, null);
    }

    public WebpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("HandlerLeak")
    public WebpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        pendingItems = new ArrayList<>();
        // The handler holds this view; reset removes all of its pending messages and pause removes
        // those with what 1.
        handler = new WebpHandler(this);
    }

    public static class WebpItem {
        private String url;
        private long duration;

        public WebpItem(String url, long duration) {
            this.url = url;
            this.duration = duration;
        }

        public long getDuration() {
            return duration;
        }

        public String getUrl() {
            return url;
        }
    }

    public void enqueue(WebpItem webpItem) {
        if(paused)
            return;
        if(isInvalid(webpItem))
            return;

        // A child on screen means an item is showing, so the new item waits; otherwise it is shown
        // right away.
        if (getChildCount() > 0) {
            pendingItems.add(webpItem);
        } else {
            show(webpItem);
        }
    }

    private boolean isInvalid(WebpItem webpItem) {
        return webpItem == null || TextUtils.isEmpty(webpItem.getUrl()) ||
                !webpItem.getUrl().matches("^http\\S+.webp$");
    }

    private void show(WebpItem webpItem) {
        // The checks are repeated because playNext calls show directly, without going through
        // enqueue.
        if(paused)
            return;
        if(isInvalid(webpItem))
            return;
        setVisibility(VISIBLE);
        DraweeView<GenericDraweeHierarchy> webpImage = new SimpleDraweeView(getContext());
        addView(webpImage, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                      ViewGroup.LayoutParams.MATCH_PARENT));

        final String url = webpItem.getUrl();
        // The path under the resource directory where a downloaded copy of this URL would be kept.
        final String local = DownloadFileUtils.INSTANCE.getLocalPath(url, AppDirs.getResourceDir(), false);
        final File file = new File(local);

        Uri uri = null;
        // With no usable local copy, the image streams from the network while a download to the
        // resource directory is started, so later shows can use the file.
        if (TextUtils.isEmpty(local) || !file.exists()) {
            uri = Uri.parse(url);
            Download.Companion.getInstance().download(url, AppDirs.getResourceDir());
        } else {
            uri = UriUtils.getUriForFile(context, file);
        }

        final long duration = webpItem.getDuration();

        // The listener receives the duration, the URL and the item, so the item's display time is
        // handled there.
        webpImage.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(new WebpLoadListener(this, duration, url, webpItem))
                .build());
    }

    AnimatedDrawable2 animatedDrawable;

    final void playNext() {
        // Does nothing while paused, or after destroy has nulled the list; otherwise it shows the
        // oldest waiting item.
        if(!paused && pendingItems!=null && pendingItems.size()>0) {
            Logger.log("WebpView", "start next webp");
            show(pendingItems.remove(0));
        }
    }

    /**
     * Clears queued messages, waiting items, a running animation and the child views, but leaves
     * the paused flag and the visibility unchanged.
     */
    public void reset() {
        if(handler!=null)
            handler.removeCallbacksAndMessages(null);

        if(pendingItems !=null)
            pendingItems.clear();

        if(animatedDrawable!=null && animatedDrawable.isRunning()) {
            animatedDrawable.stop();
        }
        if(getChildCount()>0)
            removeAllViews();
    }

    /**
     * After reset, the handler and the list are dropped; reset and playNext check both for null.
     */
    public void destroy() {
        reset();

        if(handler!=null)
            handler = null;

        if(pendingItems !=null)
            pendingItems = null;
    }

    public void resume() {
        paused = false;
        // The end-of-item message was removed on pause, so end the current item here, then go on
        // with the queue.
        if (getChildCount() > 0) {
            setVisibility(GONE);
            removeAllViews();
        }
        playNext();
    }

    public void pause() {
        // Only messages with what 1 are removed; waiting items stay queued until resume.
        if(handler!=null)
            handler.removeMessages(1);
        paused = true;
    }
}
