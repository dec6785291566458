// Stand-in for SVGAPlayer's SVGAParser: reads the animation bytes (asset, URL or stream) on a worker thread and reports on the main thread; any readable bytes count as a video.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The bytes are read but never parsed: any stream that reads to its end yields an empty entity
 * with the fixed timing, even if it is not an SVGA file, and onError comes only from a failed
 * read. cacheKey is ignored and nothing is cached.
 */
public class SVGAParser {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "SVGAParser");
        thread.setDaemon(true);
        return thread;
    });

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public interface ParseCompletion {

        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try {
                deliver(read(context.getAssets().open(name), true), callback);
            } catch (IOException | RuntimeException e) {
                deliver(null, callback);
            }
        });
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        EXECUTOR.execute(() -> {
            try {
                deliver(read(url.openStream(), true), callback);
            } catch (IOException | RuntimeException e) {
                deliver(null, callback);
            }
        });
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback,
                                      boolean closeInputStream) {
        EXECUTOR.execute(() -> {
            try {
                deliver(read(inputStream, closeInputStream), callback);
            } catch (IOException | RuntimeException e) {
                deliver(null, callback);
            }
        });
    }

    private static byte[] read(InputStream in, boolean close) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            if (close) {
                in.close();
            }
        }
    }

    private void deliver(byte[] data, ParseCompletion callback) {
        if (callback == null) {
            return;
        }
        mainHandler.post(() -> {
            if (data == null) {
                callback.onError();
            } else {
                callback.onComplete(new SVGAVideoEntity());
            }
        });
    }
}
