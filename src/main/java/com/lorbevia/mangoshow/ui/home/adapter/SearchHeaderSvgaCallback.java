/*
 * Plays a decoded live indicator on a search header view, but only while the view is still tagged
 * with the item the decode was started for.
 */
package com.lorbevia.mangoshow.ui.home.adapter;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;

class SearchHeaderSvgaCallback implements SVGAParser.ParseCompletion {

  /**
   * Kept for reference; the callback reads only the view and item.
   */
  final SearchHeaderAdapter adapter;

  final SVGAImageView view;

  final Anchor item;

  SearchHeaderSvgaCallback(SearchHeaderAdapter adapter, SVGAImageView view, Anchor item) {
    this.adapter = adapter;
    this.view = view;
    this.item = item;
  }

  @Override
  public void onComplete(SVGAVideoEntity videoItem) {
    // The row was rebound to another item meanwhile.
    if (view.getTag(R.id.svga_header_living) != item) {
      return;
    }
    // Made visible first because convert sets the view to GONE for non-live rows.
    view.setVisibility(View.VISIBLE);
    view.setVideoItem(videoItem);
    view.startAnimation();
  }

  @Override
  public void onError() {
  }
}
