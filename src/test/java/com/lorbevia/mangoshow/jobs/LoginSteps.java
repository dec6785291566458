package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.server.MangoServer;
import com.lorbevia.mangoshow.ui.home.fragment.HotLiveFragment;

import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A user's steps through the login and sign-up screens (LG jobs), and what they read on screen. */
final class LoginSteps {
    private LoginSteps() {
    }

    /** From the start to the profile form: phone entry with a new number, SMS code, password. */
    static Activity signUpToProfile(String phone, String pwd) throws Exception {
        Harness.launch();
        Harness.tap(R.id.iv_resort);
        Harness.type(R.id.et_phone, phone);
        Harness.tap(R.id.tv_next);
        Harness.tap(R.id.tv_send);
        Harness.type(R.id.edt_sms, MangoServer.smsCode("62", phone));
        Harness.tap(R.id.tv_submit);
        Harness.type(R.id.set_pwd_edt, pwd);
        return Harness.tap(R.id.set_pwd_action_tv);
    }

    /** Hands the result the callee set back to the caller that started it for a result, as Android does when it finishes. */
    static Activity returnResult(Activity caller, Activity callee) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(started.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        Harness.top = caller;
        return Harness.follow();
    }

    /** Taps a view of the top activity whose start of another app's screen the test answers itself; returns that start. */
    static ShadowActivity.IntentForResult tapToOutside(int id) throws Exception {
        while (shadowOf(Harness.top).getNextStartedActivityForResult() != null) {
            // starts the app made earlier (Robolectric keeps every start in this list)
        }
        Harness.view(id).performClick();
        Harness.settle(1500);
        shadowOf(Harness.top).getNextStartedActivity();
        return shadowOf(Harness.top).getNextStartedActivityForResult();
    }

    /**
     * Facebook's login screen answers the SDK's request as it does on a device: with the access
     * token it granted (public_profile), or cancelled when token is null; then follows the app.
     */
    static Activity facebookAnswers(ShadowActivity.IntentForResult started, String token) throws Exception {
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        Intent answer = null;
        if (token != null) {
            Object request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
            AccessToken granted = new AccessToken(token, FacebookSdk.getApplicationId(), "1000" + token.length(),
                    List.of("public_profile"), null, null, AccessTokenSource.WEB_VIEW, null, null, null);
            Method result = Class.forName("com.facebook.login.LoginClient$Result")
                    .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
            result.setAccessible(true);
            answer = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) result.invoke(null, request, granted));
        }
        shadowOf(Harness.top).receiveResult(started.intent, token == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, answer);
        return Harness.follow();
    }

    /** Texts of the dialog fragment shown under that tag on the top activity. */
    static List<String> dialogTexts(String tag) {
        return texts(dialog(tag).getDialog().getWindow().getDecorView());
    }

    /** The dialog fragment shown under that tag on the top activity, or null. */
    static DialogFragment dialog(String tag) {
        return (DialogFragment) ((FragmentActivity) Harness.top).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps a view of a dialog fragment and follows the app. */
    static Activity tapIn(String tag, int id) throws Exception {
        dialog(tag).getDialog().findViewById(id).performClick();
        return Harness.follow();
    }

    /** Every text shown under root (visible views only). */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView) {
            out.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    /** The host names the main screen's hot list shows. */
    static List<String> hotListNames(Activity main) {
        HotLiveFragment hot = find(((FragmentActivity) main).getSupportFragmentManager());
        List<String> names = new ArrayList<>();
        collect(hot.getView(), names);
        return names;
    }

    private static HotLiveFragment find(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            HotLiveFragment hot = f instanceof HotLiveFragment ? (HotLiveFragment) f : f.isAdded() ? find(f.getChildFragmentManager()) : null;
            if (hot != null) {
                return hot;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> names) {
        if (v.getId() == R.id.tv_name && v instanceof TextView) {
            names.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), names);
            }
        }
    }
}
