package com.lorbevia.mangoshow.event;

import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mangoshow.ui.PageRouter;

/**
 * A link to open (a mangolive:// scheme or a web URL) once the app is ready; posted sticky and
 * handled by MainActivity after IM connects.
 */
public class SchemeOpenEvent {

    private FragmentActivity mActivity;

    private String mUrl;

    public SchemeOpenEvent(FragmentActivity activity, String url) {
        mActivity = activity;
        mUrl = url;
    }

    public void handle() {
        PageRouter.open(mActivity, mUrl);
    }
}
