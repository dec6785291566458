/*
 * Player callback for the PK start SVGA. Only onFinished acts, hiding the whole PkStartAnim
 * reached through the load listener that installed it; the other callbacks do nothing.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.view.View;

import com.opensource.svgaplayer.SVGACallback;

class PkStartSvgaCallback implements SVGACallback {

    final PkStartSvgaLoadListener parent;

    PkStartSvgaCallback(final PkStartSvgaLoadListener loadListener) {
        this.parent = loadListener;
    }

    @Override
    public void onFinished() {
        // 动画播放完毕后,隐藏整个PK开场动画
        this.parent.anim.setVisibility(View.GONE);
    }

    @Override
    public void onRepeat() {

    }

    @Override
    public void onStep(int frame, final double percentage) {

    }

    @Override
    public void onPause() {

    }
}
