/*
 * Runs on the looper of the thread that creates it. Message 1 hides the WebpView, removes all its
 * children and calls playNext; other codes are ignored.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.lorbevia.mangoshow.util.Logger;

class WebpHandler extends Handler {

	final WebpView webpView;

	WebpHandler(WebpView webpView) {
		super();
		this.webpView = webpView;
	}

	@Override
	public void handleMessage(@NonNull Message msg) {
		if (msg.what == 1) {
			Logger.log("WebpView", "remove all views");
			webpView.setVisibility(View.GONE);
			webpView.removeAllViews();
			webpView.playNext();
		}

	}
}
