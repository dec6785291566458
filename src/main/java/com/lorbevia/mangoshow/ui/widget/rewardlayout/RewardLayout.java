package com.lorbevia.mangoshow.ui.widget.rewardlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.rewardlayout.model.RewardSeat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Column of gift combo rows (layout item_gift_combo), at most maxGift at once, each in a fixed
 * position so row index i always shows at the same place. A gift that equals() the gift of a
 * showing row updates that row; another gift takes the first free row or waits in a queue. A row
 * ends when its gift has not been refreshed for getTheGiftStay() ms; once its out animation is
 * over the row is freed. The provider binds the rows' contents.
 */
public class RewardLayout<T extends RewardSeat> extends LinearLayout {

    private static final long TICK_MS = 200;

    public interface GiftComboProvider<T> {

        View createComboView(View view, T model);

        View updateComboView(View view, T preModel, T nowModel, int index);

        void bindComboEnd(View view, T model, int index);

        void onRecycled(View view);

        AnimationSet createAnimation();
    }

    private static class Row<T> {
        View view;
        T model;
        /** Time the row ended, 0 while it shows a live combo. */
        long endedAt;
    }

    private final List<Row<T>> rows = new ArrayList<>();
    private final LinkedList<T> queue = new LinkedList<>();
    private GiftComboProvider<T> provider;
    private int maxGift = 3;
    private boolean paused;
    private boolean ticking;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            ticking = false;
            if (paused || provider == null) {
                return;
            }
            expireRows();
            drainQueue();
            scheduleTick();
        }
    };

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Takes effect at once; rows showing at that moment are dropped.
     */
    public void setMaxGift(int maxGift) {
        this.maxGift = maxGift;
        clear();
        removeAllViews();
        rows.clear();
    }

    public void setGiftAdapter(GiftComboProvider<T> provider) {
        this.provider = provider;
    }

    public void addGift(T gift) {
        if (provider == null || gift == null) {
            return;
        }
        ensureRows();
        queue.add(gift);
        drainQueue();
        scheduleTick();
    }

    /**
     * Removes every row and waiting gift at once, without end animations.
     */
    public void clear() {
        queue.clear();
        for (Row<T> row : rows) {
            if (row.model != null) {
                free(row);
            }
        }
    }

    /**
     * Stops the timing; rows stay as they are until resume.
     */
    public void pause() {
        paused = true;
        removeCallbacks(tick);
        ticking = false;
    }

    public void resume() {
        paused = false;
        scheduleTick();
    }

    public void release() {
        pause();
        clear();
        provider = null;
    }

    private void ensureRows() {
        if (!rows.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < maxGift; i++) {
            Row<T> row = new Row<>();
            row.view = inflater.inflate(R.layout.item_gift_combo, this, false);
            row.view.setVisibility(INVISIBLE);
            addView(row.view);
            rows.add(row);
        }
    }

    /**
     * Hands each waiting gift, in order, to the row showing an equal gift or to the first free row;
     * gifts that find neither keep waiting.
     */
    private void drainQueue() {
        Iterator<T> it = queue.iterator();
        while (it.hasNext()) {
            T gift = it.next();
            int same = -1;
            int free = -1;
            for (int i = 0; i < rows.size(); i++) {
                Row<T> row = rows.get(i);
                if (row.model == null) {
                    if (free < 0) {
                        free = i;
                    }
                } else if (row.endedAt == 0 && row.model.equals(gift)) {
                    same = i;
                    break;
                }
            }
            if (same >= 0) {
                Row<T> row = rows.get(same);
                provider.updateComboView(row.view, row.model, gift, same);
                row.model.setTheLatestRefreshTime(System.currentTimeMillis());
            } else if (free >= 0) {
                show(rows.get(free), free, gift);
            } else {
                continue;
            }
            it.remove();
        }
    }

    private void show(Row<T> row, int index, T gift) {
        gift.setTheCurrentIndex(index);
        gift.setTheLatestRefreshTime(System.currentTimeMillis());
        row.model = gift;
        row.endedAt = 0;
        row.view.setTag(gift);
        provider.createComboView(row.view, gift);
        row.view.setVisibility(VISIBLE);
        AnimationSet in = provider.createAnimation();
        if (in != null) {
            row.view.startAnimation(in);
        }
    }

    private void expireRows() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < rows.size(); i++) {
            Row<T> row = rows.get(i);
            if (row.model == null) {
                continue;
            }
            if (row.endedAt == 0) {
                if (now - row.model.getTheLatestRefreshTime() >= row.model.getTheGiftStay()) {
                    row.endedAt = now;
                    provider.bindComboEnd(row.view, row.model, i);
                }
            } else {
                // The end animation was started by bindComboEnd; a row that is not drawn never
                // reports the end, so its expected duration also frees it.
                Animation out = row.view.getAnimation();
                if (out == null || out.hasEnded() || now - row.endedAt > out.computeDurationHint()) {
                    free(row);
                }
            }
        }
    }

    private void free(Row<T> row) {
        row.view.clearAnimation();
        row.view.setVisibility(INVISIBLE);
        row.view.setTag(null);
        row.model = null;
        row.endedAt = 0;
        if (provider != null) {
            provider.onRecycled(row.view);
        }
    }

    private void scheduleTick() {
        if (ticking || paused || provider == null) {
            return;
        }
        boolean busy = !queue.isEmpty();
        for (Row<T> row : rows) {
            busy |= row.model != null;
        }
        if (busy) {
            ticking = true;
            postDelayed(tick, TICK_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTick();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        ticking = false;
        super.onDetachedFromWindow();
    }
}
