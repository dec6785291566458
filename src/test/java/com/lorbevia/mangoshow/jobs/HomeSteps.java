package com.lorbevia.mangoshow.jobs;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;

import java.util.ArrayList;
import java.util.List;

/** A user's view of the home screen's lists: the fragments shown, the rows a list shows, a tap on a row. */
final class HomeSteps {
    private HomeSteps() {
    }

    /** The first fragment of that type under the top activity (nested fragments included). */
    static <T extends Fragment> T fragment(Class<T> type) {
        T found = find(((FragmentActivity) Harness.top).getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName() + " in " + Harness.top.getClass().getSimpleName());
        }
        return found;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Taps tab index of the SlidingTabLayout tabsId of the top activity (its tab view takes the click). */
    static void tapTab(int tabsId, int index) throws Exception {
        View v = ((com.flyco.tablayout.SlidingTabLayout) Harness.view(tabsId)).getTitleView(index);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        Harness.settle(500);
    }

    /** The WebViewDialog the home screen shows (PageRouter's half/full/alpha views), or null. */
    static com.lorbevia.mangoshow.ui.webview.WebViewDialog webDialog() {
        return (com.lorbevia.mangoshow.ui.webview.WebViewDialog) ((FragmentActivity) Harness.top).getSupportFragmentManager().findFragmentByTag("webViewDialog");
    }

    /** The URL the dialog's page was loaded from. */
    static String loadedUrl(androidx.fragment.app.DialogFragment dialog) {
        android.webkit.WebView web = find(dialog.getDialog().getWindow().getDecorView(), android.webkit.WebView.class);
        return org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
    }

    /** The first view of that type in the tree under root, or null. */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of view textId in each row the list has laid out, in adapter order. */
    static List<String> texts(RecyclerView list, int textId) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            if (t != null) {
                out.add(t.getText().toString());
            }
        }
        return out;
    }

    /** Scrolls the list to the row at adapter position pos, taps it and follows what the app opens. */
    static Activity tapRow(RecyclerView list, int pos) throws Exception {
        LiveSteps.later(); // ClickUtils.isFastClick drops taps in the first 500 ms of uptime
        if (!row(list, pos).performClick()) {
            throw new AssertionError("row " + pos + " took no click");
        }
        return Harness.follow();
    }

    /** The row view at adapter position pos, scrolled into view. */
    static View row(RecyclerView list, int pos) {
        list.scrollToPosition(pos);
        layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(pos);
        if (row == null) {
            throw new AssertionError("row " + pos + " not shown");
        }
        return row.itemView;
    }

    static String text(View row, int textId) {
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(Math.max(v.getWidth(), 320), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(v.getHeight(), 470), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getLeft() + v.getMeasuredWidth(), v.getTop() + v.getMeasuredHeight());
    }
}
