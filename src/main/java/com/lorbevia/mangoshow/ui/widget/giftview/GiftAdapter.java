/*
 * Grid adapter for gifts with optional combo sending. A full bind shows name, price, count, tag
 * image and icon, and routes taps on the icon or combo view to onComboClick. onComboClick reports
 * the gift to the GiftClickListener; when combos are shown and enabled, it also starts a combo hit
 * on that cell and stops the previously selected one. Payload binds let the hosting fragment
 * update a count, or stop or dismiss a cell's combo, without a full rebind; comboViews remembers
 * combo views by layout position for this. onComboClick calls the click listener without a null
 * check, so the listener must be set before any tap.
 */
package com.lorbevia.mangoshow.ui.widget.giftview;

import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Gift;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.widget.comboview.ComboView;

import java.util.List;

public class GiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    /**
     * Package-visible so GiftComboListener can forward the end of a combo to it.
     */
    GiftClickListener mOnItemClickListener;

    /**
     * Layout position of the last combo hit. It is -1 until the first one.
     */
    private int selectedPosition = -1;
    /**
     * Fixed at construction. When false, the first tap hides the combo view instead of running it.
     */
    private boolean showCombo;
    /**
     * Toggled at runtime by GiftFragment: off after a failed send and on after a successful one.
     */
    private boolean comboEnabled;

    public void setComboEnabled(boolean enabled) {
        comboEnabled = enabled;
    }

    /**
     * Combo views keyed by layout position. An entry is added only when a combo hit runs, and it
     * is read by payload binds and by onComboClick to reach the previously selected cell.
     */
    private SparseArray<ComboView> comboViews;

    public GiftAdapter(boolean showCombo) {
        super(R.layout.item_gift);
        this.showCombo = showCombo;
        comboViews = new SparseArray<>();
    }

    @Override
    protected void convertPayloads(
            @NonNull  BaseViewHolder helper,
            Gift item,
            @NonNull List<Object> payloads) {
        // Only the first payload is read. A String picks a combo action, and a Long carries the
        // new remaining count.
        Object obj = payloads.get(0);
        if (obj instanceof String) {
            String payload = (String) obj;
            int pos = helper.getLayoutPosition();
            // "delete" stops the cell's combo when the item is about to be removed. "stop"
            // dismisses it after a failed send.
            if ("delete".equals(payload)) {
                ComboView comboView = comboViews.get(pos);
                if (comboView != null) {
                    comboView.stop();
                }
            } else if ("stop".equals(payload)) {
                ComboView comboView = comboViews.get(pos);
                if (comboView != null) {
                    comboView.dismiss();
                }
            }
        } else if (obj instanceof Long) {
            long count = (Long) obj;
            // The count is also stored on the item, so a later full bind shows the same number.
            item.setCount(count);
            AppCompatTextView countText = helper.getView(R.id.count_tv);
            updateCount(countText, count);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Gift item) {
        AppCompatImageView tagImg = helper.getView(R.id.tag_iv);
        AppCompatTextView countText = helper.getView(R.id.count_tv);
        AppCompatImageView giftImg = helper.getView(R.id.gift_iv);
        ComboView comboView = helper.getView(R.id.comboView);

        helper.setText(R.id.name_tv, item.getName());
        helper.setText(R.id.price_tv, String.valueOf(item.getPrice()));

        updateCount(countText, item.getCount());

        // 图片标记
        if (TextUtils.isEmpty(item.getTag())) {
            tagImg.setVisibility(View.GONE);
        } else {
            tagImg.setVisibility(View.VISIBLE);
            new MangoImageLoader.ImageLoaderBuilder(mContext)
                    .build()
                    .display(item.getTag(), tagImg);
        }

        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setPlaceholderId(R.drawable.icon_gift_default);
        builder.setErrorId(R.drawable.icon_gift_default);
        builder.build().display(item.getIconUrl(), giftImg);

        // The position is captured at bind time. Both click lambdas keep using it until the cell
        // is bound again.
        int position = helper.getLayoutPosition();

        giftImg.setOnClickListener(v -> onComboClick(comboView, position));
        comboView.setOnClickListener(v -> onComboClick(comboView, position));
        // A new GiftComboListener is attached on every bind. It forwards the combo's progress end
        // to the click listener.
        comboView.setOnComboListener(new GiftComboListener(this));
    }

    private void updateCount(AppCompatTextView text, long count) {
        // A count of zero or less hides the label instead of showing 0.
        if (count > 0) {
            text.setVisibility(View.VISIBLE);
            text.setText(String.valueOf(count));
        } else {
            text.setVisibility(View.GONE);
        }
    }

    private void onComboClick(ComboView comboView, int position) {
        // The listener hears about every tap, before any combo handling.
        mOnItemClickListener.onGiftClick(position, getItem(position));
        if (showCombo) {
            // When combos are shown but disabled, as after a failed send, nothing happens beyond
            // the listener call.
            if (comboEnabled) {
                // On the very first tap, selectedPosition is -1. SparseArray.get(-1) finds
                // nothing, so nothing is stopped.
                if (selectedPosition != position) { // 选中其他礼物
                    ComboView lastComboView = comboViews.get(selectedPosition);
                    if (lastComboView != null) {
                        lastComboView.stop();
                    }
                }

                selectedPosition = position;
                // Registered so later payload binds for this position can reach this combo view.
                comboViews.put(position, comboView);
                comboView.onComboHit();
            }
        } else {
            // When combos are not shown, the combo view is hidden as soon as the gift is tapped.
            comboView.setVisibility(View.GONE);
        }
    }

    public void setOnGiftClickListener(GiftClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface GiftClickListener {
        void onGiftClick(int position, Gift gift);
        void onComboEnd();
    }
}
