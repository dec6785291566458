package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.me.MeFragment;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the Me-tab jobs (PR, WL, SV): reach the Me tab, tap its rows, read views of a fragment. */
final class MeSteps {
    private MeSteps() {
    }

    /** Logs in as Budi (62/81100004) and opens the Me tab; returns MainActivity. */
    static Activity toMe() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        return Harness.tap(R.id.me_tv);
    }

    /** From the home tab: search for a user who is not live and open his page (UserInfoActivity). */
    static Activity openProfileBySearch(String keyword) throws Exception {
        Harness.tap(R.id.search_iv);
        Harness.type(R.id.search_keyword_edt, keyword);
        // The search waits for the typing to pause (600 ms on the looper's clock).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        Harness.settle(1500);
        return tapRow(R.id.search_rv, 1, R.id.layout_search_user);
    }

    static MeFragment meFragment() {
        for (Fragment f : ((FragmentActivity) Harness.top).getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        throw new AssertionError("no MeFragment in " + Harness.top);
    }

    /** Taps a row of the Me tab and follows the app to the screen it opens. */
    static Activity tapMe(int id) throws Exception {
        return tapIn(meFragment(), id);
    }

    static Activity tapIn(Fragment fragment, int id) throws Exception {
        View v = fragment.requireView().findViewById(id);
        if (v == null || !v.performClick()) {
            throw new AssertionError("no clickable view " + fragment.getResources().getResourceName(id) + " in " + fragment);
        }
        return Harness.follow();
    }

    static String text(Fragment fragment, int id) {
        return text(fragment.requireView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What Android does when a screen started for a result finishes: hands its result to the caller, which is on top again. */
    static Activity returnTo(Activity caller, Activity finished) throws Exception {
        if (!finished.isFinishing()) {
            throw new AssertionError(finished.getClass().getSimpleName() + " did not finish");
        }
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        Harness.top = caller;
        return Harness.follow();
    }

    /** Taps catalog child of charge method group in the wallet's list; returns the checkout page it opens. */
    static Activity chargeCatalog(int group, int child) throws Exception {
        android.widget.ExpandableListView methods = Harness.view(R.id.charge_method_lv);
        methods.expandGroup(group);
        Harness.settle(300);
        methods.performItemClick(null, methods.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child)), child);
        return Harness.follow();
    }

    /** What the checkout page's Pay button does: the payment call, then through the app's JS bridge chargeClose() if it was paid, else the failure tips. */
    static void payOnPage(Activity web, boolean close) throws Exception {
        android.webkit.WebView page = find(web.getWindow().getDecorView(), android.webkit.WebView.class);
        java.net.HttpURLConnection pay = (java.net.HttpURLConnection) new java.net.URL(shadowOf(page).getLastLoadedUrl().replace("/h5/charge.html", "/h5/charge/pay")).openConnection();
        boolean paid = pay.getResponseCode() == 200;
        com.lorbevia.mangoshow.ui.js.ChargeJsInterface bridge = (com.lorbevia.mangoshow.ui.js.ChargeJsInterface) shadowOf(page).getJavascriptInterface("android");
        if (!paid) {
            bridge.postMessage("{\"type\":\"tips\",\"content\":\"Payment failed\"}");
        } else if (close) {
            bridge.postMessage("{\"type\":\"chargeClose()\"}");
        }
        Harness.settle(300);
    }

    /** The dialog fragment shown under that tag by the top activity or, nested, by one of its fragments; or null. */
    static androidx.fragment.app.DialogFragment dialog(String tag) {
        return dialog(((FragmentActivity) Harness.top).getSupportFragmentManager(), tag);
    }

    private static androidx.fragment.app.DialogFragment dialog(androidx.fragment.app.FragmentManager fm, String tag) {
        Fragment f = fm.findFragmentByTag(tag);
        if (f instanceof androidx.fragment.app.DialogFragment && f.isAdded()) {
            return (androidx.fragment.app.DialogFragment) f;
        }
        for (Fragment child : fm.getFragments()) {
            androidx.fragment.app.DialogFragment d = child.isAdded() ? dialog(child.getChildFragmentManager(), tag) : null;
            if (d != null) {
                return d;
            }
        }
        return null;
    }

    /** Taps a view of the dialog shown under that tag and follows the app. */
    static Activity tapDialog(String tag, int id) throws Exception {
        androidx.fragment.app.DialogFragment d = dialog(tag);
        if (d == null) {
            throw new AssertionError("no dialog " + tag);
        }
        if (!d.getDialog().findViewById(id).performClick()) {
            throw new AssertionError("view took no click in " + tag);
        }
        return Harness.follow();
    }

    /** Taps a child view of a list row (adapter position pos) and follows the app. */
    static Activity tapRow(int listId, int pos, int childId) throws Exception {
        View child = HomeSteps.row(Harness.view(listId), pos).findViewById(childId);
        if (!child.performClick()) {
            throw new AssertionError("row child took no click");
        }
        return Harness.follow();
    }

    /** The first view of that type under root. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(int id) {
        return ((TextView) Harness.view(id)).getText().toString();
    }
}
