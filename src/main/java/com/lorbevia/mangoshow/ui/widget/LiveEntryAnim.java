/*
 * Shows queued live-room entry messages one at a time as a banner that slides in from the right,
 * rests, and slides out to the left. enqueueEntry prepares each entry's text on a single
 * background thread. It then hands the entry to the thread that built the view, which appends it
 * to the entries list and starts the shared AnimatorSet only when the list was empty. The head of
 * the list is the entry on screen, and LiveEntryAnimListener receives the animation callbacks.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.im.payload.live.LiveEntry;
import com.lorbevia.mangoshow.data.im.payload.live.LiveText;
import com.lorbevia.mangoshow.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LiveEntryAnim extends LinearLayoutCompat {

    /**
     * Queue of entries; index 0 is the one currently animating. It is only touched on the
     * handler's thread.
     */
    List<LiveEntry> entries;

    PubTextView pubTextView;

    private Context context;

    private Handler handler;

    AnimatorSet animatorSet;

    /**
     * A single thread, so prepared entries are posted back in the same order enqueueEntry received
     * them.
     */
    private ExecutorService executor;

    public void setOnUsernameClickListener(PubTextView.UsernameClickListener listener) {
        pubTextView.setOnUsernameClickListener(listener);
    }

    public LiveEntryAnim(Context context) {
        this(context, null);
    }

    public LiveEntryAnim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveEntryAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
        bindViews(context);
    }

    private void initialize(Context context) {
        this.context = context;
        entries = new ArrayList<>();
        handler = new Handler();
        executor = Executors.newSingleThreadExecutor();
        setupAnimators();
    }

    private void bindViews(Context context) {
        View view =View.inflate(context, R.layout.view_live_in_ani,this);
        pubTextView = view.findViewById(R.id.pub_text_view);
    }

    /**
     * One 4000 ms cycle is reused for every entry: 1000 ms from translationX equal to the screen
     * width down to 0, a 2000 ms hold, then 1000 ms from 0 to minus the width. On a 1080 px screen
     * that is 1080 → 0 → 0 → -1080. The width is read once here.
     */
    private void setupAnimators() {
        int screenWidth = ScreenUtils.getDisplayWidth(context);
        ObjectAnimator animatorIn = ObjectAnimator.ofFloat(this, "translationX", screenWidth, 0);
        animatorIn.setDuration(1000);
        animatorIn.setInterpolator(new AccelerateInterpolator(2));
        // With a single value the animator starts from the current translationX, which the entry
        // phase has just left at 0, so this phase only holds the banner still.
        ObjectAnimator animatorStay = ObjectAnimator.ofFloat(this, "translationX", 0);
        animatorStay.setDuration(2000);
        animatorStay.setInterpolator(new LinearInterpolator());
        ObjectAnimator animatorOut = ObjectAnimator.ofFloat(this, "translationX", 0, -screenWidth);
        animatorOut.setDuration(1000);
        animatorOut.setInterpolator(new AccelerateInterpolator(2));
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorIn, animatorStay, animatorOut);
        animatorSet.addListener(new LiveEntryAnimListener(this));
    }

    public void enqueueEntry(LiveEntry entry) {
        executor.submit(() -> {
            // The cast requires each entry passed in to be a LiveText. An exception thrown in this
            // task stays inside the Future returned by submit, which is discarded.
            PubView.resolveI18n((LiveText) entry);
            PubView.buildEntryHtml(entry);
            // The handler was created on the constructing thread, so the list, the view work and
            // the animator start run there.
            handler.post(() -> {
                // release sets entries to null, so a post still waiting after release returns
                // here.
                if (entries == null) {
                    return;
                }
                entries.add(entry);
                // Only the first queued entry starts the animation; the rest follow from the listener
                if (entries.size() == 1) {
                    setVisibility(View.VISIBLE);
                    pubTextView.setUsernameHtml(entry.getUser().getUid(), entry.getHtml());
                    if (animatorSet != null) {
                        animatorSet.start();
                    }
                }
            });
        });
    }

    public void release() {
        handler = null;
        executor.shutdownNow();
        executor = null;
        animatorSet.cancel();
        animatorSet = null;
        entries.clear();
        entries = null;
    }

    public void hide() {
        setVisibility(View.GONE);
        // Clearing before cancel leaves the listener that cancel notifies with an empty list.
        entries.clear();
        animatorSet.cancel();
    }
}
