/*
 * Receives the result of an SVGA parse for CarPreviewDialog. If the dialog's preview view still
 * exists, it wraps the parsed animation in a drawable, shows it and starts playback.
 */
package com.lorbevia.mangoshow.ui.me.store;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class CarPreviewSvgaCallback implements SVGAParser.ParseCompletion {
  final CarPreviewDialog dialog;

  CarPreviewSvgaCallback(CarPreviewDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onComplete(SVGAVideoEntity videoItem) {
    // The dialog's view may already be gone when parsing finishes
    if (dialog.mPreviewSiv != null) {
      SVGADrawable drawable = new SVGADrawable(videoItem);
      // startAnimation plays whatever drawable is currently set, so setting the drawable has to
      // come first.
      dialog.mPreviewSiv.setImageDrawable(drawable);
      dialog.mPreviewSiv.startAnimation();
    }
  }

  @Override
  public void onError() {
  }
}
