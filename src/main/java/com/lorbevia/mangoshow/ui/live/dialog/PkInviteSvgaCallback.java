package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import com.opensource.svgaplayer.d;
import com.opensource.svgaplayer.h;
import com.opensource.svgaplayer.v;

class PkInviteSvgaCallback implements h.c {
  final PkInviteDialog dialog;

  PkInviteSvgaCallback(PkInviteDialog dialog) {
    this.dialog = dialog;
  }

  /**
   * Load errors are ignored, so mInviteSiv stays as it was.
   */
  @Override
  public void onError() {
  }

  @Override
  public void a(v videoItem) {
    // Skips the result when mInviteSiv is not set.
    if (dialog.mInviteSiv != null) {
      d drawable = new d(videoItem);
      dialog.mInviteSiv.setVisibility(View.VISIBLE);
      dialog.mInviteSiv.setImageDrawable(drawable);
      dialog.mInviteSiv.e();
    }
  }
}
