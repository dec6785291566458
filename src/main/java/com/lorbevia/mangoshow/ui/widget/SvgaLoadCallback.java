/*
 * Receives a parsed SVGA animation for VipLiveEntryAnim, wraps it in an SVGADrawable on the
 * owner's svgaImage and starts playback; it skips a null view and ignores parse errors.
 */
package com.lorbevia.mangoshow.ui.widget;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaLoadCallback implements SVGAParser.ParseCompletion {

	final VipLiveEntryAnim owner;

	SvgaLoadCallback(VipLiveEntryAnim owner) {
		this.owner = owner;
	}

	@Override
	public void onComplete(SVGAVideoEntity videoEntity) {
		if (owner.svgaImage != null) {
			SVGADrawable drawable = new SVGADrawable(videoEntity);
			owner.svgaImage.setImageDrawable(drawable);
			owner.svgaImage.startAnimation();
		}
	}

	@Override
	public void onError() {

	}
}
