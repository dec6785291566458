// Stand-in for Fresco's controller builder: the controller reads the image's bytes (file, content
// or http URI) off the main thread, decodes a first frame with BitmapFactory, and reports to the
// listener on the main thread as Fresco does: an animated WebP (one with an ANIM chunk) as an
// AnimatedDrawable2, a still image with no Animatable, unreadable data as a failure.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.DraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class PipelineDraweeControllerBuilder {
    private final Context context;
    private Uri uri;
    private ControllerListener<ImageInfo> listener;

    PipelineDraweeControllerBuilder(Context context) {
        this.context = context;
    }

    public PipelineDraweeControllerBuilder setUri(Uri uri) {
        this.uri = uri;
        return this;
    }

    @SuppressWarnings("unchecked")
    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
        this.listener = (ControllerListener<ImageInfo>) listener;
        return this;
    }

    public DraweeController build() {
        return new Controller(context, uri, listener);
    }

    static class Controller implements DraweeController {
        private final Context context;
        private final Uri uri;
        private final ControllerListener<ImageInfo> listener;
        private final Handler main = new Handler(Looper.getMainLooper());

        Controller(Context context, Uri uri, ControllerListener<ImageInfo> listener) {
            this.context = context;
            this.uri = uri;
            this.listener = listener;
        }

        /**
         * Each attach starts its own thread and reads and decodes the URI anew, whereas Fresco's
         * pipeline would serve repeat requests from its caches; nothing here cancels a load when
         * the view gets another controller.
         */
        @Override
        public void attach(DraweeView<?> view) {
            String id = String.valueOf(uri);
            new Thread(() -> {
                try {
                    byte[] data = read();
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap == null) {
                        throw new IllegalStateException("cannot decode " + uri);
                    }
                    boolean animated = isAnimatedWebp(data);
                    main.post(() -> {
                        // The view always shows this still first frame; in Fresco the animatable
                        // passed to the listener is the drawable the view shows, but here the
                        // AnimatedDrawable2 is separate and never drawn.
                        view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
                        Animatable animatable = animated ? new AnimatedDrawable2(bitmap) : null;
                        if (listener != null) {
                            listener.onFinalImageSet(id, new Info(bitmap), animatable);
                        }
                    });
                } catch (Exception e) {
                    main.post(() -> {
                        if (listener != null) {
                            listener.onFailure(id, e);
                        }
                    });
                }
            }, "drawee-load").start();
        }

        private byte[] read() throws Exception {
            String scheme = uri == null ? null : uri.getScheme();
            InputStream in;
            if ("http".equals(scheme) || "https".equals(scheme)) {
                in = new URL(uri.toString()).openStream();
            } else {
                in = context.getContentResolver().openInputStream(uri);
            }
            try (InputStream is = in; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                byte[] buf = new byte[8192];
                for (int n; (n = is.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        }

        private static boolean isAnimatedWebp(byte[] d) {
            if (d.length < 16 || d[8] != 'W' || d[9] != 'E' || d[10] != 'B' || d[11] != 'P') {
                return false;
            }
            for (int i = 12; i + 4 <= d.length; i++) {
                if (d[i] == 'A' && d[i + 1] == 'N' && d[i + 2] == 'I' && d[i + 3] == 'M') {
                    return true;
                }
            }
            return false;
        }
    }

    static class Info implements ImageInfo {
        private final Bitmap bitmap;

        Info(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public int getWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getHeight() {
            return bitmap.getHeight();
        }
    }
}
