/*
 * Shows a banner with a user's name and round avatar for each entry passed to enqueue. The banner
 * slides in from the right edge over one second, holds for two seconds, then slides out to the
 * left over one second, while an SVGA animation is fetched from the entry's car URL. Entries
 * collect in entryQueue, and enqueue starts the animator only when the list was empty, so later
 * entries wait. The single animator set is built once at construction, and hide cancels it and
 * empties the list.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.im.payload.live.LiveUser;
import com.lorbevia.mangoshow.data.im.payload.live.LiveVipEntry;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.util.ScreenUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class VipLiveEntryAnim extends LinearLayoutCompat {

    private Context context;
    /**
     * The head of the list is the entry being shown; enqueue treats a size of one as meaning
     * nothing was playing before.
     */
    List<LiveVipEntry> entryQueue;
    private LiveVipEntry currentEntry;
    private SVGAParser svgaLoader;
    /**
     * One set is built at construction and reused for every entry, so start and cancel always act
     * on this same instance.
     */
    AnimatorSet animatorSet;

    SVGAImageView svgaImage;

    private AppCompatImageView avatarImage;
    private AppCompatTextView nameText;

    private PubTextView.UsernameClickListener usernameClickListener;
    AnimationListener animationListener;

    public VipLiveEntryAnim(Context context) {
        this(context, null);
    }

    /**
     * Records the entry so a later click reports this entry's user, then sets the name and loads
     * the avatar circle-cropped, showing the small default avatar while loading and on error.
     */
    final void setEntryInfo(LiveVipEntry entry) {
        currentEntry = entry;
        final LiveUser user = entry.getUser();
        nameText.setText(user.getName());
        final MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        builder.setCircleCrop(true);
        builder.setPlaceholderId(R.drawable.default_icon_avatar_small);
        builder.setErrorId(R.drawable.default_icon_avatar_small);
        builder.build()
                .display(user.getAvatar(), avatarImage);
    }

    public void setOnAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public void setOnUsernameClickListener(PubTextView.UsernameClickListener listener) {
        this.usernameClickListener = listener;
    }

    public VipLiveEntryAnim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipLiveEntryAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initViews(context);
        // Stays hidden until the first enqueue makes it visible.
        setVisibility(GONE);
    }

    private void init(Context context) {
        this.context = context;
        entryQueue = new ArrayList<>();
        svgaLoader = new SVGAParser(context);
        // Only builds the animator set; nothing plays until enqueue starts it.
        startAnimation();
    }

    private void startAnimation() {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Enters from one screen width to the right, for example from 1080px to 0, speeding up as
        // it goes.
        ObjectAnimator a1 = ObjectAnimator.ofFloat(this, "translationX", screenWidth, 0);
        a1.setDuration(1000);
        a1.setInterpolator(new AccelerateInterpolator(2));

        // Given a single value, this animates from the current translation, which is already 0, to
        // 0, so it only fills a two-second hold.
        ObjectAnimator a2 = ObjectAnimator.ofFloat(this, "translationX", 0);
        a2.setDuration(2000);
        a2.setInterpolator(new LinearInterpolator());

        // Exits left by a full screen width, so one run lasts 1000 + 2000 + 1000 = 4000 ms.
        ObjectAnimator a3 = ObjectAnimator.ofFloat(this, "translationX", 0, -1f * screenWidth);
        a3.setDuration(1000);
        a3.setInterpolator(new AccelerateInterpolator(2));

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(a1, a2, a3);
        // Start, end and cancel events for the whole sequence go to this listener, which is given
        // this view.
        animatorSet.addListener(new VipEntryAnimListener(this));
    }

    public void enqueue(LiveVipEntry entry) {
        setVisibility(VISIBLE);
        entryQueue.add(entry);
        // A size of one means the list was empty before this add; any other size leaves the new
        // entry waiting.
        if (entryQueue.size() == 1) {
            // first entry, load its entrance svga
            setEntryInfo(entry);
            loadCarSvga(entry);
            animatorSet.start();
        }
    }

    private void initViews(Context context) {
        // Inflating with this view as the root attaches the layout's children directly to it, so
        // the lookups below find them.
        View layout = inflate(context, R.layout.layout_vip_live_entry, this);
        FrameLayout entryInfo = layout.findViewById(R.id.vip_entry_info);
        svgaImage = layout.findViewById(R.id.vip_entry_car);
        avatarImage = layout.findViewById(R.id.vip_entry_avatar);
        nameText = layout.findViewById(R.id.vip_entry_name);

        // Reports the uid of the entry last passed to setEntryInfo; with no listener set, or
        // before any entry, a click does nothing.
        entryInfo.setOnClickListener(v -> {
            if (usernameClickListener != null && currentEntry != null) {
                final LiveUser sender = currentEntry.getUser();
                usernameClickListener.onUsernameClick(sender.getUid());
            }
        });
    }

    public void hide() {
        setVisibility(GONE);
        svgaImage.clearAnimation();
        if (entryQueue.size() > 1) {
            // keep only the running entry so cancelling does not start the next one
            entryQueue.subList(1, entryQueue.size()).clear();
        }
        // The full clear after cancel leaves the list empty once hide returns.
        animatorSet.cancel();
        entryQueue.clear();
    }

    void loadCarSvga(LiveVipEntry entry) {
        URL url = null;
        try {
            // A null or malformed car URL is only logged; no SVGA is loaded, but the banner still
            // animates.
            url = new URL(entry.getCar());
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url != null) {
            // Decoding finishes later in the callback, which is given this view; the slide
            // animation started by enqueue does not wait for it.
            svgaLoader.decodeFromURL(url, new SvgaLoadCallback(this));
        }
    }

    public interface AnimationListener {
        void onStart();
        void onEnd();
    }
}
