// Stand-in for ShareSDK's Platform: no share service is rebuilt; share() records the params (getSharedParams) and reports onComplete on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public abstract class Platform {

    public static final int ACTION_SHARE = 9;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<ShareParams> sharedParams = new ArrayList<>();
    private PlatformActionListener listener;

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        sharedParams.add(params);
        PlatformActionListener target = listener;
        if (target != null) {
            mainHandler.post(() -> target.onComplete(this, ACTION_SHARE, new HashMap<>()));
        }
    }

    /** Every ShareParams handed to share(), oldest first. */
    public List<ShareParams> getSharedParams() {
        return Collections.unmodifiableList(sharedParams);
    }

    public static class ShareParams {

        private String imagePath;

        /**
         * The URL, quote and text are dropped in this stub, while ShareSDK's ShareParams keeps
         * them; only the image path is stored.
         */
        public void setUrl(String url) {
        }

        public void setQuote(String quote) {
        }

        public void setText(String text) {
        }

        public String getImagePath() {
            return imagePath;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }
    }
}
