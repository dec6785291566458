/*
 * Handles the SVGA parse result for UserInfoActivity's header: on success it shows the live-state
 * view, loads the parsed animation into it and starts playback; a parse error leaves the view as
 * it was.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.view.View;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class LiveStateCallback implements SVGAParser.ParseCompletion {
    final UserInfoActivity activity;

    LiveStateCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        activity.headHolder.liveStateIv.setVisibility(View.VISIBLE);
        activity.headHolder.liveStateIv.setVideoItem(videoItem);
        activity.headHolder.liveStateIv.startAnimation();
    }

    @Override
    public void onError() {

    }
}
