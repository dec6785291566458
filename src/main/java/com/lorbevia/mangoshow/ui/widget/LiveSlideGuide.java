/*
 * Overlay that inflates the slide-gesture guide layout and starts loading its SVGA animation from
 * the app's assets as soon as it is constructed.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;

public class LiveSlideGuide extends FrameLayout {

    public LiveSlideGuide(@NonNull Context context) {
        this(context, null);
    }

    public LiveSlideGuide(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSlideGuide(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View guideView = View.inflate(context, R.layout.view_live_slide_guide, this);
        SVGAImageView slideGuideSiv = guideView.findViewById(R.id.slide_guide_siv);
        SVGAParser parser = new SVGAParser(context);
        // SVGAParser decodes the asset in the background and passes the result to
        // LiveSlideGuideSvgaListener, together with this view and the image view that will play
        // it.
        parser.decodeFromAssets("svga/live_slide_gesture.svga", new LiveSlideGuideSvgaListener(this, slideGuideSiv));
    }
}
