/*
 * Plays a decoded live indicator on a search result view, but only if the view's tag still points
 * to the item the decode was started for.
 */
package com.lorbevia.mangoshow.ui.home.adapter;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Anchor;

class SearchSvgaCallback implements SVGAParser.ParseCompletion {

  final SearchAdapter adapter;

  final SVGAImageView view;

  /**
   * Compared by identity against the view's tag, not by equals.
   */
  final Anchor item;

  SearchSvgaCallback(SearchAdapter adapter, SVGAImageView view, Anchor item) {
    this.adapter = adapter;
    this.view = view;
    this.item = item;
  }

  @Override
  public void onComplete(SVGAVideoEntity videoItem) {
    // The row was rebound to another item meanwhile.
    if (view.getTag(R.id.svga_search_living) != item) {
      return;
    }
    // Made visible first because convert may have set it to GONE.
    view.setVisibility(View.VISIBLE);
    view.setVideoItem(videoItem);
    view.startAnimation();
  }

  @Override
  public void onError() {
  }
}
