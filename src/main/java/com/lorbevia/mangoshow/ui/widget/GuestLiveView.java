/*
 * Shows the anchor's video at full size, with a smaller guest video window on top, plus a cover
 * image and a gift icon. On its first global layout it reads the parent's size, and updateLayout
 * sizes and places the guest window. Callers then insert SurfaceViews with the two setters, show
 * or hide the cover and gift, and empty both containers with clearSurfaces. Each setter keeps its
 * container to a single child by removing earlier views.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

/**
 * 嘉宾视频
 */
public class GuestLiveView extends FrameLayout {

    private Context context;

    private FrameLayout anchorContainer;
    private AppCompatImageView coverImage;
    private FrameLayout guestContainer;
    private AppCompatImageView giftImage;
    private FrameLayout guestLayout;

    /**
     * Guards the global-layout listener, which stays registered, so the guest window is measured
     * from the parent only once.
     */
    private boolean layoutDone;

    public GuestLiveView(@NonNull Context context) {
        this(context, null);
    }

    public GuestLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        View view = View.inflate(context, R.layout.view_guest_live, this);
        anchorContainer = view.findViewById(R.id.anchor_container);
        coverImage = view.findViewById(R.id.cover_image);
        guestContainer = view.findViewById(R.id.guest_container);
        guestLayout = view.findViewById(R.id.guest_layout);
        giftImage = view.findViewById(R.id.gift_image);

        // 只在首次布局时根据父布局尺寸计算嘉宾窗口
        getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (!layoutDone) {
                layoutDone = true;

                // The parent must be a View for this cast; its current width and height drive the
                // guest window size.
                View parent = (View) getParent();
                int width = parent.getWidth();
                int height = parent.getHeight();
                updateLayout(width, height);
            }
        });
    }

    /**
     * 根据父布局尺寸计算嘉宾窗口的大小和位置
     */
    private void updateLayout(int width, int height) {
        int smallWidth, smallHeight, smallTopMargin;
        int smallLeftMargin;
        // Scales a 480x960 reference frame to cover the parent, like a center crop, and places a
        // 160x200 guest box in it right of and below the centre. Left is the centre plus five
        // sixths of the space beside the box; top is the centre plus two fifths of the space below
        // it.
        float screenRatio = ((float) height) / width;
        float pictureRatio = 960f / 480f;
        // Parent taller than 1:2, so the frame is fitted to the height and its extra width is
        // cropped. For 1080x2400 the scale is 2.5, the box is 400x500, left is 600+166-60=706 and
        // top is 1200+280=1480.
        if (screenRatio > pictureRatio) {
            // 按height测量
            float morphRatio = ((float) height) / 960;
            int newWidth = (int) (480 * morphRatio);
            smallWidth = (int) (160 * morphRatio);
            smallHeight = (int) (morphRatio * 200);
            int adaptiveStart = newWidth / 2;
            // 减去超出父布局宽度部分的一半
            smallLeftMargin = adaptiveStart + (adaptiveStart - smallWidth) * 5 / 6 - (newWidth - width) / 2;
            int adaptiveTop = (int) (960 * morphRatio) / 2;
            smallTopMargin = adaptiveTop + (adaptiveTop - smallHeight) * 2 / 5;
        } else if (screenRatio < pictureRatio) {
            // 按width测量
            float morphRatio = ((float) width) / 480;
            // Parent wider than 1:2, so the frame is fitted to the width and its extra height is
            // cropped. For 1080x1920 the scale is 2.25, the box is 360x450, left is 540+150=690
            // and top is 1080+252-120=1212.
            int newHeight = (int) (960 * morphRatio);
            smallWidth = (int) (160 * morphRatio);
            smallHeight = (int) (morphRatio * 200);
            int adaptiveStart = (int) (480 * morphRatio) / 2;
            smallLeftMargin = (adaptiveStart - smallWidth) * 5 / 6 + adaptiveStart;
            int adaptiveTop = newHeight / 2;
            // 减去超出父布局高度部分的一半
            smallTopMargin = adaptiveTop + (adaptiveTop - smallHeight) * 2 / 5 - (newHeight - height) / 2;
        } else {
            // Exactly 1:2, so nothing is cropped and no overflow is subtracted.
            float morphRatio = ((float) width) / 480;
            smallWidth = (int) (160 * morphRatio);
            smallHeight = (int) (morphRatio * 200);
            int adaptiveStart = (int) (480 * morphRatio) / 2;
            smallLeftMargin = adaptiveStart + (adaptiveStart - smallWidth) * 5 / 6;
            int adaptiveTop = (int) (960 * morphRatio) / 2;
            smallTopMargin = adaptiveTop + (adaptiveTop - smallHeight) * 2 / 5;
        }
        // The guest layout must sit in a FrameLayout for these params. They are changed in place,
        // so the requestLayout below is what applies them.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guestLayout.getLayoutParams();
        layoutParams.width = smallWidth;
        layoutParams.height = smallHeight;
        layoutParams.leftMargin = smallLeftMargin;
        layoutParams.topMargin = smallTopMargin;
        guestLayout.requestLayout();
    }

    public void setGuestVisible(boolean isVisible) {
        guestLayout.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * 用户设置主播视频的SurfaceView
     *
     * @param surfaceView SurfaceView
     */
    public void setAnchorSurfaceView(SurfaceView surfaceView) {
        // Drops a previously set surface so the new one is the only child.
        if (anchorContainer.getChildCount() > 0) {
            anchorContainer.removeAllViews();
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        anchorContainer.addView(surfaceView, layoutParams);
    }

    /**
     * 设置嘉宾视频的SurfaceView
     *
     * @param surfaceView SurfaceView
     */
    public void setGuestSurfaceView(SurfaceView surfaceView) {
        if (guestContainer.getChildCount() > 0) {
            guestContainer.removeAllViews();
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        guestContainer.addView(surfaceView, layoutParams);
    }

    /**
     * 显示主播封面
     *
     * @param url 主播封面图URL
     */
    public void showCover(String url) {
        coverImage.setVisibility(VISIBLE);
        // Both the placeholder and the error image show the default vertical cover, fitted to the
        // view.
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(getContext());
        builder.setFitCenter(true);
        builder.setPlaceholderId(R.mipmap.default_cover_vertical);
        builder.setErrorId(R.mipmap.default_cover_vertical);
        MangoImageLoader imageLoader = builder.build();
        imageLoader.display(url, coverImage);
    }

    /**
     * 隐藏主播封面
     */
    public void hideCover() {
        coverImage.setVisibility(GONE);
    }

    /**
     * 清空主播与嘉宾的视频surface
     */
    public void clearSurfaces() {
        if (anchorContainer.getChildCount() > 0) {
            anchorContainer.removeAllViews();
        }
        if (guestContainer.getChildCount() > 0) {
            guestContainer.removeAllViews();
        }
    }

    public void showGift(String url) {
        giftImage.setVisibility(VISIBLE);
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        builder.setSize(15, 8);
        MangoImageLoader imageLoader = builder.build();
        imageLoader.display(url, giftImage);
    }

    /**
     * 清空礼物
     */
    public void clearGift() {
        giftImage.setVisibility(GONE);
    }

    /**
     * 隐藏礼物
     */
    public void hideGift() {
        giftImage.setVisibility(GONE);
    }
}
