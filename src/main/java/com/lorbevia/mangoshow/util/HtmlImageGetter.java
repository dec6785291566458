package com.lorbevia.mangoshow.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of HTML text (labels, icons) with Glide, scaled to the given height, and
 * redraws the text view when each one arrives. Until then an image takes no space.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final Context context;

    private final TextView textView;

    private final int height;

    public HtmlImageGetter(Context context, TextView textView, int height) {
        this.context = context;
        this.textView = textView;
        this.height = height;
    }

    @Override
    public Drawable getDrawable(String source) {
        ImageHolder holder = new ImageHolder();
        Glide.with(context).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                int width = bitmap.getHeight() == 0 ? 0 : bitmap.getWidth() * height / bitmap.getHeight();
                holder.image = new BitmapDrawable(context.getResources(), bitmap);
                holder.image.setBounds(0, 0, width, height);
                holder.setBounds(0, 0, width, height);
                // Setting the same text again lays the spans out with the new image size.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                holder.image = null;
            }
        });
        return holder;
    }

    /**
     * The drawable Html keeps in its span; it draws the loaded image once there is one.
     */
    static final class ImageHolder extends BitmapDrawable {
        Drawable image;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (image != null) {
                image.draw(canvas);
            }
        }
    }
}
