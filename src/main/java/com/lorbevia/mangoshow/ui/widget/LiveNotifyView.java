/*
 * Plays live-room notifications as a banner that slides across the screen, showing HTML text, an
 * icon and a circular avatar. Each arriving notification goes into one of two lists.
 * selfNotifications takes those whose sender uid matches the user logged in at construction, and
 * otherNotifications takes the rest. A new notification is drawn and the shared animation started
 * only when it is the sole item across both lists; LiveNotifyAnimListener receives the animation
 * callbacks. Tapping the banner reports the shown notification's URL to the listener set through
 * setOnViewClickListener.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.text.HtmlCompat;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.im.payload.live.LiveNotification;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.HtmlImageGetter;
import com.lorbevia.mangoshow.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveNotifyView extends LinearLayoutCompat {

    private AppCompatImageView iconView;

    private AppCompatImageView avatarView;

    private AppCompatTextView contentView;

    /**
     * Uid of the user logged in when the view was built; it is not read again later.
     */
    long userUid;

    private Context context;

    AnimatorSet animatorSet;

    /**
     * Notifications whose uid equals userUid.
     */
    List<LiveNotification> selfNotifications;

    /**
     * Notifications from any other uid.
     */
    List<LiveNotification> otherNotifications;

    /**
     * Notification whose content is on screen. The click handler reads it, and release clears it.
     */
    LiveNotification currentNotification;

    public LiveNotifyView(Context context) {
        this(context, null);
    }

    public LiveNotifyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveNotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
        bindViews(context);
        // Hidden until the first notification arrives.
        setVisibility(GONE);
    }

    private void initialize(Context context) {
        this.context = context;
        otherNotifications = new ArrayList<>();
        selfNotifications = new ArrayList<>();
        userUid = UserManager.getInstance().getUser().getUid();
        setupAnimators();
    }

    private void bindViews(Context context) {
        View view = View.inflate(context, R.layout.notification_in_ani_layout,this);
        iconView = view.findViewById(R.id.notify_icon);
        avatarView = view.findViewById(R.id.notify_avatar);
        contentView = view.findViewById(R.id.notify_content);
    }

    /**
     * Fills the banner without starting any animation; it is package-private so other classes in
     * this package can change the content. HtmlImageGetter loads inline images in the HTML at a 14
     * dp size.
     */
    final void setNotificationInfo(LiveNotification notification) {
        currentNotification = notification;
        HtmlImageGetter imageGetter = new HtmlImageGetter(context, contentView, DensityUtils.dpToPx(14));
        Spanned spanned = HtmlCompat.fromHtml(notification.getHtml(), HtmlCompat.FROM_HTML_MODE_LEGACY, imageGetter, null);
        contentView.setText(spanned);
        // Times-500 notifications use a bundled flower drawable instead of a downloaded icon.
        if (notification.isTimes500()) {
            iconView.setImageResource(R.drawable.ic_yellow_flower);
        } else {
            MangoImageLoader.ImageLoaderBuilder iconBuilder = new MangoImageLoader.ImageLoaderBuilder(context);
            iconBuilder.setPlaceholderId(R.drawable.shape_placeholder_bg);
            iconBuilder.setErrorId(R.drawable.shape_placeholder_bg);
            iconBuilder.build().display(notification.getIconUrl(), iconView);
        }
        // The avatar is always loaded, circle-cropped, with the logged-out user image as
        // placeholder and on error.
        MangoImageLoader.ImageLoaderBuilder avatarBuilder = new MangoImageLoader.ImageLoaderBuilder(context);
        avatarBuilder.setCircleCrop(true);
        avatarBuilder.setPlaceholderId(R.drawable.img_user_unlog);
        avatarBuilder.setErrorId(R.drawable.img_user_unlog);
        avatarBuilder.build().display(notification.getAvatar(), avatarView);
    }

    public void setOnViewClickListener(OnUrlClickListener listener) {
        this.setOnClickListener(v -> {
            // Taps do nothing when no listener was given or no notification has been shown yet.
            if (listener != null) {
                if (currentNotification != null) {
                    listener.onUrlClick(currentNotification.getMangoUrl());
                }
            }
        });
    }

    /**
     * Three sequential phases are reused for every notification: 1000 ms in from the right edge, a
     * 3000 ms hold, and 1000 ms out to the left, 5000 ms in all. The single-value hold phase
     * starts from the current translationX, which is 0 by then.
     */
    private void setupAnimators() {
        int screenWidth = ScreenUtils.getDisplayWidth(context);
        ObjectAnimator animatorIn = ObjectAnimator.ofFloat(this, "translationX", screenWidth, 0);
        animatorIn.setDuration(1000);
        animatorIn.setInterpolator(new AccelerateInterpolator(2));
        ObjectAnimator animatorStay = ObjectAnimator.ofFloat(this, "translationX", 0);
        animatorStay.setDuration(3000);
        animatorStay.setInterpolator(new LinearInterpolator());
        ObjectAnimator animatorOut = ObjectAnimator.ofFloat(this, "translationX", 0, -screenWidth);
        animatorOut.setDuration(1000);
        animatorOut.setInterpolator(new AccelerateInterpolator(2));
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorIn, animatorStay, animatorOut);
        animatorSet.addListener(new LiveNotifyAnimListener(this));
    }

    public void hide() {
        setVisibility(View.GONE);
        // The queues are emptied first: cancel runs the end listener, which would start the next.
        otherNotifications.clear();
        selfNotifications.clear();
        animatorSet.cancel();
    }

    public void enqueueNotification(LiveNotification notification) {
        // Made visible even when the notification only joins the queue.
        setVisibility(View.VISIBLE);
        // Example: with both lists empty, an other-user notification brings otherNotifications to
        // size 1 and is shown. A self notification arriving next brings selfNotifications to size
        // 1, but otherNotifications is not empty, so it only waits.
        if (notification.getUid() == userUid) {
            selfNotifications.add(notification);
        } else {
            otherNotifications.add(notification);
        }
        // Start right away only when nothing else is queued
        if (selfNotifications.size() == 1 && otherNotifications.isEmpty()) {
            setNotificationInfo(notification);
            animatorSet.start();
        } else if (otherNotifications.size() == 1 && selfNotifications.isEmpty()) {
            setNotificationInfo(notification);
            animatorSet.start();
        }
    }

    /**
     * The animator and both lists are null afterwards, so no other method of this view may be
     * called after release.
     */
    public void release() {
        // Emptied before cancel, as in hide, so the end listener starts nothing.
        otherNotifications.clear();
        selfNotifications.clear();
        animatorSet.cancel();
        animatorSet = null;
        otherNotifications = null;
        selfNotifications = null;
        currentNotification = null;
    }

    /**
     * Receives the mango URL of the notification on screen when the banner is tapped.
     */
    public interface OnUrlClickListener {

        void onUrlClick(String url);
    }
}
