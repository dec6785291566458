/*
 * Builds, in code, a round button holding an icon and a countdown number, plus a small close mark
 * in the top corner. The countdown runs on the view's own message queue. start sets the listener,
 * loads the icon, shows the view and begins the countdown. Each accepted tap calls onSend(1) and
 * restarts the count from the top. The tick Runnable and restartCountdown are the only code that
 * changes secondsLeft. hide, stop, the close mark and detaching all remove the pending tick, so a
 * stale tick cannot fire.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.DensityUtils;

/**
 * Combo button shown after a combo gift is sent: each tap sends the gift once more and restarts a
 * short countdown. When the countdown runs out the view hides and the listener is told onDismiss;
 * the small close mark hides it with onClose.
 */
public class QuicklySendView extends FrameLayout {

    /**
     * Tick runs every 1000 ms, so after start or a tap the text reads 3, then 2, then 1, and the
     * view hides about 3 s after the last tap.
     */
    private static final int COUNTDOWN_SECONDS = 3;

    public abstract static class QuicklySendViewListener {

        public abstract void onSend(long num);

        public abstract void onClose();

        public abstract void onDismiss();
    }

    private final ImageView iconIv;
    private final TextView countdownTv;
    private QuicklySendViewListener listener;
    private boolean active;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            // The count is decremented before this check, so the tick that takes 1 to 0 hides at
            // once and never shows "0".
            if (secondsLeft <= 0) {
                hide();
                if (listener != null) {
                    listener.onDismiss();
                }
                return;
            }
            countdownTv.setText(String.valueOf(secondsLeft));
            // Re-posting itself keeps one tick chain alive; only removeCallbacks(tick) ends it
            // early.
            postDelayed(this, 1000);
        }
    };

    public QuicklySendView(Context context) {
        this(context, null);
    }

    public QuicklySendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuicklySendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = DensityUtils.dp(64);
        FrameLayout button = new FrameLayout(context);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0x99FF5A7E);
        button.setBackground(circle);
        iconIv = new ImageView(context);
        int iconSize = DensityUtils.dp(36);
        button.addView(iconIv, new LayoutParams(iconSize, iconSize, Gravity.CENTER));
        countdownTv = new TextView(context);
        countdownTv.setTextColor(Color.WHITE);
        button.addView(countdownTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Taps on the round button go through send, so setActive and the listener gate them.
        button.setOnClickListener(v -> send());
        addView(button, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.START));

        TextView closeTv = new TextView(context);
        closeTv.setText("\u00D7");
        closeTv.setTextColor(Color.WHITE);
        closeTv.setGravity(Gravity.CENTER);
        GradientDrawable closeBg = new GradientDrawable();
        closeBg.setShape(GradientDrawable.OVAL);
        closeBg.setColor(0x99000000);
        closeTv.setBackground(closeBg);
        // Closing hides the view and reports onClose, never onDismiss; the two callbacks tell a
        // user close from a timeout.
        closeTv.setOnClickListener(v -> {
            hide();
            if (listener != null) {
                listener.onClose();
            }
        });
        int closeSize = DensityUtils.dp(20);
        addView(closeTv, new LayoutParams(closeSize, closeSize, Gravity.TOP | Gravity.END));
        // Starts hidden; only start makes it visible.
        setVisibility(GONE);
    }

    /**
     * While inactive, taps send nothing.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Calling start again replaces the listener, reloads the icon and restarts the count from 3.
     */
    public void start(String iconUrl, QuicklySendViewListener listener) {
        this.listener = listener;
        new MangoImageLoader.ImageLoaderBuilder(getContext()).build().display(iconUrl, iconIv);
        setVisibility(VISIBLE);
        restartCountdown();
    }

    /**
     * Hides the view without telling the listener, e.g. after a failed send.
     */
    public void stop() {
        hide();
    }

    private void send() {
        // Taps before start or while inactive send nothing and leave the countdown running.
        if (!active || listener == null) {
            return;
        }
        listener.onSend(1);
        restartCountdown();
    }

    private void restartCountdown() {
        // Removing the pending tick first keeps one tick posted; without it, quick taps would
        // stack ticks and the count would drop faster than once a second.
        removeCallbacks(tick);
        secondsLeft = COUNTDOWN_SECONDS;
        countdownTv.setText(String.valueOf(secondsLeft));
        postDelayed(tick, 1000);
    }

    private void hide() {
        removeCallbacks(tick);
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick when the view leaves the window, so no countdown step or
        // onDismiss follows detaching.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
