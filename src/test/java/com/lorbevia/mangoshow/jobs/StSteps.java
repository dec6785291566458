package com.lorbevia.mangoshow.jobs;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbevia.mangoshow.Harness;
import com.lorbevia.mangoshow.R;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the start-up/session (ST) and settings (SE) job tests. */
final class StSteps {
    private StSteps() {
    }

    /** From a fresh start: logs Budi (62/81100004) in and opens the settings from the Me tab. */
    static void openSettings() throws Exception {
        Harness.loginWithPassword("62", "81100004", "mango123");
        Harness.tap(R.id.me_tv);
        Harness.tap(R.id.iv_settings);
    }

    /** Lets a few frames pass (the clock moves on), so lists lay out their rows. */
    static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The row of a list whose texts contain the text, or null. */
    static View row(RecyclerView list, String text) {
        frames();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder sb = new StringBuilder();
            texts(list.getChildAt(i), sb);
            if (sb.toString().contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The texts of the dialog an activity shows under that fragment tag, joined by "|"; null when none is shown. */
    static String dialogText(String tag) {
        DialogFragment f = (DialogFragment) ((FragmentActivity) Harness.top).getSupportFragmentManager().findFragmentByTag(tag);
        Dialog d = f == null ? null : f.getDialog();
        if (d == null || !d.isShowing()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        texts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
