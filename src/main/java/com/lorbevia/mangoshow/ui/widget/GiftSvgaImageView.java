/*
 * Plays queued SVGA gift animations one after another, each once. addAnimation appends a URL and
 * calls playCurrent when nothing is playing. playCurrent decodes from the locally cached file when
 * one exists under the resource directory, and from the network otherwise. The parser reports to
 * onComplete, which shows the view and starts the drawable; the player's end callback onFinished
 * then moves to the next entry or, after the last one, empties the queue and hides the view. Parse
 * errors, bad URLs and unopenable files also go through onFinished, so one bad entry does not
 * stall the entries after it.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.en.download.util.DownloadFileUtils;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mangoshow.storage.AppDirs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 礼物动画
 */
public class GiftSvgaImageView extends SVGAImageView implements SVGACallback, SVGAParser.ParseCompletion {
    /**
     * URLs in arrival order. Entries already played stay in the list until the queue is exhausted,
     * so currentIndex keeps pointing at the right one.
     */
    private List<String> queue;
    private SVGAParser svgaParser;
    private URL url;
    private int currentIndex;

    /**
     * True from the first addAnimation until onFinished runs past the last entry or stopAndClear
     * is called; onComplete checks it before starting.
     */
    private boolean playing;

    public GiftSvgaImageView(Context context) {
        this(context, null);
    }

    public GiftSvgaImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSvgaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One loop per gift, so onFinished fires after each animation and advances the queue.
        setLoops(1);

        queue = new ArrayList<>();
        svgaParser = new SVGAParser(context);
        setCallback(this);
    }

    private void playCurrent() {
        String url = queue.get(currentIndex);
        String path = DownloadFileUtils.INSTANCE.getLocalPath(url, AppDirs.getResourceDir(), false);
        File file = new File(path);
        // No cached copy, so fall back to downloading and decoding from the URL.
        if (TextUtils.isEmpty(path) || !file.exists()) {
            try {
                this.url = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                this.url = null;
            }
            if (this.url == null) {
                onFinished();
                return;
            }
            svgaParser.decodeFromURL(this.url, this);
        } else {
            try {
                FileInputStream inputStream = new FileInputStream(file);
                // The URL string serves as the parser's cache key.
                svgaParser.decodeFromInputStream(inputStream, url, this, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                onFinished();
            }
        }
    }

    /**
     * Playback starts only when idle, with currentIndex on the entry just added. While playing,
     * new entries wait until onFinished() reaches them.
     */
    public void addAnimation(String url) {
        queue.add(url);
        if (!playing) {
            playing = true;
            currentIndex = queue.size() - 1;
            playCurrent();
        }
    }

    @Override
    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        // 队列被清空后不再开始播放
        if (!isAnimating() && playing) {
            SVGADrawable drawable = new SVGADrawable(videoItem);
            setImageDrawable(drawable);
            startAnimation();
        }
    }

    @Override
    public void onFinished() {
        // With three entries queued and currentIndex 1, this plays index 2. At index 2 the else
        // branch resets, and the next addAnimation starts again from index 0.
        if (currentIndex < queue.size() - 1) {
            currentIndex++;
            playCurrent();
        } else {
            playing = false;
            queue.clear();
            currentIndex = 0;
            setVisibility(GONE);
        }
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int i, double v) {

    }

    @Override
    public void onError() {
        // A failed decode counts as finished and skips to the next entry.
        onFinished();
    }

    @Override
    public void onPause() {

    }

    public void stopAndClear() {
        // Clearing playing first means a decode that completes later does not start, because
        // onComplete checks this flag.
        playing = false;
        if (isAnimating()) {
            stopAnimation();
        }
        queue.clear();
        currentIndex = 0;
        setVisibility(GONE);
    }
}
