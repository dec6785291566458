/*
 * Receives the SVGA parse result for PkInviteDialog and plays it in the dialog's invite image
 * view. On success the entity is wrapped in an SVGADrawable, shown and started; a parse error
 * leaves the view as it was.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class PkInviteSvgaCallback implements SVGAParser.ParseCompletion {
  final PkInviteDialog dialog;

  PkInviteSvgaCallback(PkInviteDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onError() {
  }

  @Override
  public void onComplete(SVGAVideoEntity videoItem) {
    // Skips playback when the dialog's invite view field is null at the time the parse completes.
    if (dialog.mInviteSiv != null) {
      SVGADrawable drawable = new SVGADrawable(videoItem);
      // The view is made visible before the drawable is set and started, so the animation shows
      // from its first frame.
      dialog.mInviteSiv.setVisibility(View.VISIBLE);
      dialog.mInviteSiv.setImageDrawable(drawable);
      dialog.mInviteSiv.startAnimation();
    }
  }
}
