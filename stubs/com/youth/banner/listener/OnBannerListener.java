// Stand-in for Banner 1.x OnBannerListener: a tap on the page at that position.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
