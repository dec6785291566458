/*
 * Receives the result of an SVGA parse and plays it on the guest view: the parsed entity is
 * wrapped in a drawable, set on svgaView and started.
 */
package com.lorbevia.mangoshow.ui.widget;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class GuestSvgaCallback implements SVGAParser.ParseCompletion {
  final GuestView guestView;

  GuestSvgaCallback(GuestView guestView) {
    this.guestView = guestView;
  }

  @Override
  public void onComplete(SVGAVideoEntity videoItem) {
    // When svgaView is null the parsed animation is simply dropped.
    if (guestView.svgaView != null) {
      SVGADrawable drawable = new SVGADrawable(videoItem);
      guestView.svgaView.setImageDrawable(drawable);
      guestView.svgaView.startAnimation();
    }
  }

  @Override
  public void onError() {
  }
}
