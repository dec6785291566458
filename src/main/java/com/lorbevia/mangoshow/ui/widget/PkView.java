/*
 * Split video panel for a PK session: the self side and the opponent side each hold a container
 * for a SurfaceView and an image that can be shown in its place. The constructor inflates the
 * layout into this view and sizes the shared layer to full width, with a height of three quarters
 * of the screen width. Each surface setter empties its container, detaches the surface from any
 * previous parent, then adds it at full size. clearSurfaces empties both containers.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.ScreenUtils;

public class PkView extends LinearLayoutCompat {

    private AppCompatImageView selfImage;
    private AppCompatImageView opponentImage;
    private FrameLayout selfContainer;
    private FrameLayout opponentContainer;

    public PkView(Context context) {
        this(context, null);
    }

    public PkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = View.inflate(context, R.layout.widget_pk_video_surface_merge, this);
        selfContainer = view.findViewById(R.id.pk_surface_self_container);
        opponentContainer = view.findViewById(R.id.pk_surface_opponent_container);
        opponentImage = view.findViewById(R.id.pk_image_opponent);
        selfImage = view.findViewById(R.id.pk_image_self);
        ViewGroup contentLayout = view.findViewById(R.id.pk_surface_layer);
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The multiplication happens before the integer division, so a width of 1080 gives 810,
        // and 1081 also gives 810 (3243 / 4 truncated).
        layoutParams.height = ScreenUtils.getScreenWidth(context) * 3 / 4;
        contentLayout.requestLayout();
    }

    public void showOpponentImage(String url) {
        opponentImage.setVisibility(VISIBLE);
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(getContext());
        // Both images load fit-centre with the same drawable for placeholder and error, so a
        // failed load looks the same as the loading state.
        builder.setFitCenter(true);
        builder.setPlaceholderId(R.drawable.ic_pk_default_image);
        builder.setErrorId(R.drawable.ic_pk_default_image);
        MangoImageLoader loader = builder.build();
        loader.display(url, opponentImage);
    }

    public void clearSurfaces() {
        // Only the surface containers are emptied; the image views keep their current visibility.
        if (selfContainer.getChildCount() > 0) {
            selfContainer.removeAllViews();
        }
        if (opponentContainer.getChildCount() > 0) {
            opponentContainer.removeAllViews();
        }
    }

    public void setOpponentSurfaceView(SurfaceView surfaceView) {
        if (opponentContainer.getChildCount() > 0) {
            opponentContainer.removeAllViews();
        }
        // addView throws IllegalStateException for a view that still has a parent, so the surface
        // is detached first. removeAllViews drops every child of that old parent, not only this
        // surface.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeAllViews();
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        opponentContainer.addView(surfaceView, layoutParams);
    }

    public void setSelfSurfaceView(SurfaceView surfaceView) {
        if (selfContainer.getChildCount() > 0) {
            selfContainer.removeAllViews();
        }
        // Same detach rule as in setOpponentSurfaceView.
        if (surfaceView.getParent() != null) {
            ((ViewGroup) surfaceView.getParent()).removeAllViews();
        }
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        selfContainer.addView(surfaceView, layoutParams);
    }

    public void hideOpponentImage() {
        // Hiding only changes visibility; the loaded drawable stays on the view.
        opponentImage.setVisibility(GONE);
    }

    public void showSelfImage(String url) {
        selfImage.setVisibility(VISIBLE);
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(getContext());
        builder.setFitCenter(true);
        builder.setPlaceholderId(R.drawable.ic_pk_default_image);
        builder.setErrorId(R.drawable.ic_pk_default_image);
        MangoImageLoader loader = builder.build();
        loader.display(url, selfImage);
    }

    public void hideSelfImage() {
        selfImage.setVisibility(GONE);
    }
}
