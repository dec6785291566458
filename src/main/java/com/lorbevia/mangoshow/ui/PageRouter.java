package com.lorbevia.mangoshow.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.network.LiveDataRetrofitClient;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.api.AnchorService;
import com.lorbevia.mangoshow.data.http.param.AnchorParam;
import com.lorbevia.mangoshow.data.http.param.BaseParam;
import com.lorbevia.mangoshow.data.model.Anchor;
import com.lorbevia.mangoshow.data.model.Language;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.LanguageRepo;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.ui.live.activity.LivePlayActivity;
import com.lorbevia.mangoshow.ui.me.info.activity.UserInfoActivity;
import com.lorbevia.mangoshow.ui.me.setting.activity.FeedbackRecordActivity;
import com.lorbevia.mangoshow.ui.me.wallet.activity.WalletActivity;
import com.lorbevia.mangoshow.ui.webview.WebViewActivity;
import com.lorbevia.mangoshow.ui.webview.WebViewDialog;

import java.util.Locale;

import okhttp3.HttpUrl;

public class PageRouter {

    private static final String TAG = "PageRouter";

    private static final String URL_AUTHORITY = "mangolive";

    private static final String URL_WEB_VIEW = "webview";
    private static final String URL_ALPHA_VIEW = "alphaview";
    private static final String URL_HALF_VIEW = "halfview";
    private static final String URL_FULL_VIEW = "fullview";

    private static final String URL_PROFILE = "profile";
    private static final String URL_LIVE = "live";

    private static final String URL_CHARGE = "charge";
    private static final String URL_FEEDBACK_RECORD = "feedbackrecord";

    public static void open(FragmentActivity activity, String url) {
        // From an activity, the activity itself is the context, the lifecycle owner and the source
        // of the fragment manager.
        route(activity, null, activity, activity, url);
    }

    public static void open(Fragment fragment, String url) {
        // A detached fragment may give a null context; targets that need one then log and stop.
        route(null, fragment, fragment.getContext(), fragment, url);
    }

    // Dispatches a "mangolive://<host>?..." link to the page named by its host.
    private static void route(FragmentActivity activity, Fragment fragment, Context context, LifecycleOwner
            lifecycleOwner, String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.e(TAG, "Url can't be empty.");
            return;
        }

        HttpUrl httpUrl = HttpUrl.parse(url.replaceAll("^" + URL_AUTHORITY, "http"));
        if (httpUrl == null) return;

        // Only the web and dialog hosts use this parameter; it may be null, which their handlers
        // reject.
        String address = httpUrl.queryParameter("url");

        switch (httpUrl.host()) {
            case URL_WEB_VIEW:
                openWebView(context, address, httpUrl.queryParameter("title"));
                break;
            case URL_ALPHA_VIEW:
                // alphaview differs from halfview and fullview only in asking WebViewDialog for
                // its alpha animation.
                showDialog(activity, fragment, address, true);
                break;
            case URL_HALF_VIEW:
            case URL_FULL_VIEW:
                showDialog(activity, fragment, address);
                break;
            case URL_LIVE:
                String userIndex = httpUrl.queryParameter("tid");
                try {
                    // A missing tid yields null, and Long.valueOf(null) also throws
                    // NumberFormatException, so absent and non-numeric ids both end in this catch.
                    openLive(context, lifecycleOwner, Long.valueOf(userIndex));
                } catch (NumberFormatException e) {
                    Logger.e(TAG, "Invalid tid: " + userIndex);
                }
                break;
            case URL_CHARGE:
                openWallet(context);
                break;
            case URL_FEEDBACK_RECORD:
                openFeedbackRecord(context);
                break;
            case URL_PROFILE:
                // Reuses the userIndex variable declared in the live case, because all switch
                // cases share one scope.
                userIndex = httpUrl.queryParameter("tid");
                try {
                    openProfile(context, Long.valueOf(userIndex));
                } catch (NumberFormatException e) {
                    Logger.e(TAG, "Invalid tid: " + userIndex);
                }
                break;
            default:
                break;
        }
    }

    private static void openWebView(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            Logger.e(TAG, "Context or url can't be empty.");
            return;
        }

        url = buildUrl(url);

        context.startActivity(WebViewActivity.createIntent(context, url, title));
    }

    private static void showDialog(FragmentActivity activity, Fragment fragment, String url) {
        showDialog(activity, fragment, url, false);
    }

    private static void showDialog(FragmentActivity activity, Fragment fragment, String url, boolean isAlphaAnimation) {
        FragmentManager fragmentManager;
        if (activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
        } else {
            // Without an activity, falls back to the fragment's manager; with neither, the check
            // below stops.
            fragmentManager = fragment != null ? fragment.getFragmentManager() : null;
        }

        if (fragmentManager == null || TextUtils.isEmpty(url)) {
            Logger.e(TAG, "FragmentManager or url can't be empty.");
            return;
        }

        url = buildUrl(url);

        WebViewDialog.newInstance(url, isAlphaAnimation).show(fragmentManager, "webViewDialog");
    }

    // Appends the current user's identity and locale as query parameters.
    private static String buildUrl(String url) {
        User user = UserManager.getInstance().getUser();
        long uid = user.getUid();
        String token = user.getToken();
        String language;
        String country;

        Language currentLanguage = new LanguageRepo(MangoShowApplication.getInstance()).getSelectedLanguage();
        // An empty name means no language was chosen in the app, so the device's system locale
        // supplies the language and country instead.
        if (TextUtils.isEmpty(currentLanguage.getName())) {
            Locale locale = Resources.getSystem().getConfiguration().locale;
            language = locale.getLanguage();
            country = locale.getCountry();
        } else {
            language = currentLanguage.getLanguage();
            country = currentLanguage.getCountry();
        }

        url = url.indexOf("?") > 0 ? url.concat("&uid=" + uid) : url.concat("?uid=" + uid);
        url = url.concat("&index=" + uid);
        // Only the token's first eight characters are sent; a token shorter than eight characters
        // makes substring throw StringIndexOutOfBoundsException.
        url = url.concat("&token=" + token.substring(0, 8));
        url = url.concat("&name=" + user.getName());
        url = url.concat("&avatar=" + user.getAvatar());
        url = url.concat("&language=" + language);
        url = url.concat("&country=" + country);

        return url;
    }

    public static void openLive(Context context, LifecycleOwner lifecycleOwner, long anchorId) {
        if (context == null || lifecycleOwner == null) {
            Logger.e(TAG, "Context or LifecycleOwner can't be empty.");
            return;
        }

        AnchorParam param = new AnchorParam(anchorId);

        // The result arrives asynchronously through LiveData tied to lifecycleOwner, so it is not
        // delivered once that owner is destroyed.
        LiveDataRetrofitClient.createService(AnchorService.class)
                .getAnchor(new BaseParam<>(param))
                .observe(lifecycleOwner, anchorResponse -> {
                    if (anchorResponse.isSuccess()) {
                        Anchor anchor = anchorResponse.getData();
                        // An anchor with no live session is skipped without a message, unlike a
                        // failed request, which shows a toast.
                        if (anchor.getLive() != null) {
                            // The IM subscription for the anchor's uid is made before the play
                            // screen starts.
                            ImClient.subscribeLive(anchor.getUserBase().getUid());
                            context.startActivity(LivePlayActivity.createIntent(context, anchor));
                        }
                    } else {
                        ToastUtil.showShortText(context, anchorResponse.getMessage());
                    }
                });
    }

    private static void openWallet(Context context) {
        if (context == null) {
            Logger.e(TAG, "Context can't be empty.");
            return;
        }

        context.startActivity(new Intent(context, WalletActivity.class));
    }

    private static void openFeedbackRecord(Context context) {
        if (context == null) {
            Logger.e(TAG, "Context can't be empty.");
            return;
        }

        context.startActivity(FeedbackRecordActivity.createIntent(context));
    }

    private static void openProfile(Context context, long uid) {
        if (context == null) {
            Logger.e(TAG, "Context can't be empty.");
            return;
        }

        context.startActivity(UserInfoActivity.createIntent(context, uid));
    }
}
