/*
 * Handles the parsed PK start SVGA. It starts the PkStartAnim enter animation, then, if the view
 * has an svgaView, shows it with the parsed drawable, installs a PkStartSvgaCallback and plays it.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class PkStartSvgaLoadListener implements SVGAParser.ParseCompletion {

    final PkStartAnim anim;

    PkStartSvgaLoadListener(final PkStartAnim anim){
        this.anim = anim;
    }

    @Override
    public void onComplete(final SVGAVideoEntity videoItem) {
        // 动画资源加载成功,执行默认的动画
        this.anim.startEnterAnimation();
        if (this.anim.svgaView != null) {
            // 开始播放动画
            final SVGADrawable drawable =
                    new SVGADrawable(videoItem);
            this.anim.svgaView.setVisibility(View.VISIBLE);
            this.anim.svgaView.setImageDrawable(drawable);
            this.anim.svgaView.setCallback(new PkStartSvgaCallback(this));

            this.anim.svgaView.startAnimation();
        }
    }

    /**
     * On a parse error nothing runs, so neither the enter animation nor the SVGA starts.
     */
    @Override
    public void onError() {
    }
}
