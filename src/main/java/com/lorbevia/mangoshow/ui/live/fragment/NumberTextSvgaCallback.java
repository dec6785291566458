/*
 * Once an SVGA animation has parsed, draws the stored number into its "num" layer with a styled
 * text paint and starts playback on the view. A parse error does nothing.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.lorbevia.mangoshow.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mangoshow.util.DensityUtils;

class NumberTextSvgaCallback implements SVGAParser.ParseCompletion {

  final LiveFragment fragment;
  final SVGAImageView svgaView;
  final int number;

  NumberTextSvgaCallback(LiveFragment fragment, SVGAImageView svgaView, int number) {
    this.fragment = fragment;
    this.svgaView = svgaView;
    this.number = number;
  }

  @Override
  public void onComplete(SVGAVideoEntity videoItem) {
    // No view, nothing to draw.
    if (svgaView != null) {
      SVGADynamicEntity textDrawer = new SVGADynamicEntity();
      TextPaint textPaint = new TextPaint();
      // Color and font come from the fragment's host, so it must still be set when parsing
      // completes.
      textPaint.setColor(fragment.mHost.getResources().getColor(R.color.combo_number_text));
      textPaint.setTextSize(DensityUtils.spToPx(10));
      textPaint.setTypeface(
          Typeface.createFromAsset(fragment.mHost.getAssets(), "fonts/Futura-LT-Condensed-Extra-Bold-Oblique.ttf"));
      // "num" must match the layer key in the animation file, or the number is not drawn.
      textDrawer.setDynamicText(String.valueOf(number), textPaint, "num");

      SVGADrawable drawable = new SVGADrawable(videoItem, textDrawer);
      svgaView.setImageDrawable(drawable);
      svgaView.startAnimation();
    }
  }

  @Override
  public void onError() {

  }
}
