/*
 * Completion handler for decoding the live-state SVGA asset: on success it makes the given
 * SVGAImageView visible, hands it the decoded animation and starts playback.
 */
package com.lorbevia.mangoshow.ui.rank.widget;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class LiveIconCallback implements SVGAParser.ParseCompletion {

    final RankTopHeaderView headerView;

    /**
     * The live icon of the slot being bound, captured when the decode is started.
     */
    final SVGAImageView avatarView;

    LiveIconCallback(RankTopHeaderView headerView, SVGAImageView avatarView) {
        this.headerView = headerView;
        this.avatarView = avatarView;
    }

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoEntity) {
        avatarView.setVisibility(View.VISIBLE);
        avatarView.setVideoItem(svgaVideoEntity);
        avatarView.startAnimation();
    }

    /**
     * A failed decode changes nothing, so the icon keeps whatever visibility it had.
     */
    @Override
    public void onError() {
    }
}
