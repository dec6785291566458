/*
 * Shares content to Twitter, Facebook, Line, Instagram and WhatsApp or the system share sheet. A
 * link is shared directly through ShareSDK. An image goes through shareImage instead. shareImage
 * names the file by the MD5 of the image URL and reuses a saved copy when one exists. Otherwise it
 * downloads the image with Glide into a ShareImageTarget, which watermarks and saves it. A
 * platform-specific ShareCallback then gets the path and Uri and finishes the share. With neither
 * link nor image, the platform methods do nothing and never call the listener.
 */
package com.lorbevia.mangoshow.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.line.Line;
import cn.sharesdk.twitter.Twitter;

import com.bumptech.glide.Glide;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.ShareInfo;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ShareHelper {

    /**
     * 添加shareId
     *
     * @param bitmap bitmap
     * @param info   info
     */
    static Bitmap addWatermark(Bitmap bitmap, ShareInfo info) {
        // Draws onto a fresh ARGB_8888 bitmap of the same size, so the source bitmap is never
        // drawn on, even if it is immutable.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bitmap, 0, 0, null);

        Bitmap logoBitmap = BitmapFactory.decodeResource(MangoShowApplication.getInstance().getResources(), R.drawable.logo);
        canvas.drawBitmap(logoBitmap, DensityUtils.dp2px(5), DensityUtils.dp2px(5), null);

        // The text is the share resource string formatted with the user id from ShareInfo.
        String text = String.format(MangoShowApplication.getInstance().getString(R.string.brief_share_id), info.getUid());
        Paint textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setShadowLayer(1, 1, 1, Color.BLACK);
        textPaint.setTextSize(DensityUtils.sp2px(10));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);
        Rect textBound = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), textBound);
        // This puts the text baseline just below the logo. For example, if dp2px(5) gives 15, the
        // logo is 60 px tall and the text is 30 px high, the baseline sits at 105.
        int textY = DensityUtils.dp2px(5) + logoBitmap.getHeight() + textBound.height();
        canvas.drawText(text, DensityUtils.dp2px(5), textY, textPaint);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    public static void shareToTwitter(Context context, ShareInfo info, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        Platform platform = ShareSDK.getPlatform(Twitter.NAME);
        if (listener != null) {
            // The listener is attached before share so ShareSDK results reach it.
            platform.setPlatformActionListener(listener);
        }
        // A link takes priority, and the image is used only when no link is set.
        if (!TextUtils.isEmpty(info.getLink())) {
            params.setUrl(info.getLink());
            params.setQuote(context.getString(R.string.share_to));
            platform.share(params);
        } else if (!TextUtils.isEmpty(info.getImage())) {
            shareImage(context, info, new TwitterShareCallback(params, platform, listener));
        }
    }

    public static void shareText(Context context, ShareInfo info, PlatformActionListener listener) {
        // Returns without calling the listener when there is neither content nor image.
        if (TextUtils.isEmpty(info.getContent()) && TextUtils.isEmpty(info.getImage())) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        if (!TextUtils.isEmpty(info.getImage())) {
            // With an image, WhatsAppShareCallback builds the intent later and adds the content as
            // text there.
            shareImage(context, info, new WhatsAppShareCallback(info, intent, context, listener));
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, info.getContent());
            intent.setType("text/plain");
            try {
                context.startActivity(intent);
                if (listener != null) {
                    // onComplete reports only that the activity started, not that anything was
                    // sent. It passes a null platform and action -1.
                    listener.onComplete(null, -1, null);
                }
            } catch (Exception e) {
                if (listener != null) {
                    listener.onError(null, -1, e);
                }
            }
        }
    }

    /**
     * Implementations receive both a file path and a content Uri for the saved image and use
     * whichever their target needs.
     */
    public interface ShareCallback {

        void onImageReady(String path, Uri uri);

        void onError(String error);
    }

    /**
     * Formats the share title resource with the image string and the share id as its arguments.
     */
    public static String formatTitle(String image, long shareId) {
        return MangoShowApplication.getInstance().getString(R.string.video_comment_share_title, image, shareId);
    }

    public static void shareImage(Context context, ShareInfo info, ShareCallback callback) {
        // The same image URL always maps to the same file name, for example "<32 hex digits>.png",
        // so a saved image is reused.
        String fileName = ShareHelper.md5(info.getImage()) + ".png";
        if (FileUtil.isAndroidQ()) {
            // On Android Q and later, the saved image is looked up in MediaStore by display name.
            // Older versions check a file under FileUtil.rootPath plus "mangoshow".
            Uri uri = FileUtil.queryUri(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DISPLAY_NAME + "= ?", new String[]{fileName});
            if (uri != null) {
                Logger.i("ShareHelper", FileUtil.getPath(MangoShowApplication.getInstance(), uri));
                if (callback != null) {
                    // On a cache hit the callback runs at once on the caller's thread. On a miss
                    // it runs later on a TaskExecutor thread.
                    callback.onImageReady(FileUtil.getPath(MangoShowApplication.getInstance(), uri), uri);
                }
                return;
            }
        } else {
            String filePath = FileUtil.rootPath + "mangoshow" + File.separator + fileName;
            Uri file = FileUtil.getUri(context, filePath);
            if (file != null) {
                if (callback != null) {
                    callback.onImageReady(filePath, file);
                }
                return;
            }
        }

        // On a cache miss, Glide downloads the image and ShareImageTarget watermarks and saves it
        // before calling back.
        Glide.with(context)
                .asBitmap()
                .load(info.getImage())
                .into(new ShareImageTarget(info, fileName, callback, context));
    }

    public static void shareToInstagram(Activity activity, ShareInfo info) {
        if (TextUtils.isEmpty(info.getImage())) {
            return;
        }

        // Instagram is reached through an installed-package check. If it is missing, the user gets
        // a toast and nothing is shared.
        if (AppUtil.isAppInstalled(activity, "com.instagram.android")) {
            shareImage(activity, info, new InstagramShareCallback(activity));
        } else {
            ToastUtil.showShortText(activity, activity.getString(R.string.instagram_uninstall));
        }
    }

    public static void shareToFacebook(Context context, ShareInfo info, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        Platform platform = ShareSDK.getPlatform(Facebook.NAME);
        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        if (!TextUtils.isEmpty(info.getLink())) {
            params.setUrl(info.getLink());
            params.setQuote(context.getString(R.string.share_to));
            platform.share(params);
        } else if (!TextUtils.isEmpty(info.getImage())) {
            shareImage(context, info, new FacebookShareCallback(listener, context, params, platform));
        }
    }

    public static void shareToLine(Context context, ShareInfo info, PlatformActionListener listener) {
        Platform.ShareParams params = new Platform.ShareParams();
        Platform platform = ShareSDK.getPlatform(Line.NAME);
        if (listener != null) {
            platform.setPlatformActionListener(listener);
        }
        if (!TextUtils.isEmpty(info.getLink())) {
            // Line receives the link as plain text rather than as a URL parameter.
            params.setText(info.getLink());
            platform.share(params);
        } else if (!TextUtils.isEmpty(info.getImage())) {
            shareImage(context, info, new LineShareCallback(params, platform, listener));
        }
    }

    /**
     * MD5加密
     *
     * @param text text
     * @return String
     */
    public static String md5(String text) {
        // An empty input gives "" instead of a hash.
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            // getBytes uses the platform default charset, so the same text hashes the same only
            // under the same charset.
            byte bytes[] = MessageDigest.getInstance("MD5").digest(text.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte into 0 to 255. For example, -1 becomes
                // "ff" and 10 becomes "a", which is padded to "0a", giving 32 hex digits in all.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the MD5 algorithm is unavailable.
        return "";
    }
}
