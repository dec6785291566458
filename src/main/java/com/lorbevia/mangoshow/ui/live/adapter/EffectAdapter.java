/*
 * Shows effects as tiles. State-1 items use a bundled icon resource; other items load their icon
 * from a URL and show a badge that depends on the state number. A tap on a state-2 item sets it to
 * 4 and starts a download into the effect directory. updateDownloadState later moves matching
 * items to 3 when the progress state is 2, or back to 2 when it is 3. A tap on any other item,
 * unless it is in state 4 or already selected, stores selectedPosition, tells the select listener,
 * redraws all rows and passes the item's description to the text listener.
 */
package com.lorbevia.mangoshow.ui.live.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import beauty.config.EffectConfig;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.en.download.core.Download;
import com.en.download.model.DownloadProgress;
import com.faceunity.entity.Effect;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.storage.AppDirs;

import java.util.List;

public class EffectAdapter extends BaseQuickAdapter<Effect, BaseViewHolder> {

    /**
     * -1 means no selection. It is also what indexOf returns when the current effect is not in the
     * data.
     */
    private int selectedPosition = -1;

    private OnItemSelectListener selectListener;

    private OnTextSelectListener textListener;

    public EffectAdapter(@Nullable List<Effect> data) {
        super(R.layout.item_effect, data);
        if (data != null && !data.isEmpty()) {
            // indexOf depends on Effect.equals, so the current effect from EffectConfig is found
            // only if an equal instance is in the list.
            selectedPosition = data.indexOf(EffectConfig.getCurrentEffect());
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Effect item) {
        // The position comes from indexOf on the data, not from the holder. If items compare
        // equal, each resolves to the first match.
        final int pos = getData().indexOf(item);
        ConstraintLayout container = helper.getView(R.id.cs_container);
        AppCompatImageView image = helper.getView(R.id.iv_icon);
        AppCompatImageView state = helper.getView(R.id.iv_state);
        // Stops any spinning badge left on this recycled view before the new state is drawn.
        state.clearAnimation();
        if (item.getState() == 1) {
            image.setImageResource(item.getIconId());
            state.setVisibility(View.INVISIBLE);
        } else {
            // Items not in state 1 always load their icon from the URL, whatever their download
            // state.
            new MangoImageLoader.ImageLoaderBuilder(mContext).build().display(item.getIconUrl(), image);
            switch (item.getState()) {
                case 2:
                    state.setImageResource(R.drawable.icon_effect_download);
                    state.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    state.setVisibility(View.INVISIBLE);
                    break;

                case 4:
                    state.setImageResource(R.drawable.icon_effect_loading);
                    // The rotation animation turns the loading badge until a later bind clears it.
                    Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.live_loading_rotation);
                    state.startAnimation(operatingAnim);
                    state.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // The lambda keeps this bind's item and pos. Rebinding the row replaces the listener, so a
        // tap always acts on the item shown.
        container.setOnClickListener(v -> {
            if (item.getState() == 2) {
                item.setState(4);
                // Only this row is redrawn, so the spinner appears before the download call.
                notifyItemChanged(pos);
                Download.Companion.getInstance().download(item.getPath(), AppDirs.getEffectDir());
                return;
            }

            // Taps are ignored while an item is in state 4, so a second download cannot start.
            if (item.getState() == 4) {
                return;
            }

            // A tap on the selected item does nothing, so the listeners are not called twice for
            // one choice.
            if (selectedPosition == pos) {
                return;
            }
            List<Effect> effects = getData();
            this.selectedPosition = pos;
            Effect effect = effects.get(pos);

            if (selectListener != null) {
                selectListener.onItemSelected(effect, pos);
            }

            // Every row is redrawn because the old selected row's position is not stored and it
            // must lose its highlight.
            notifyDataSetChanged();

            if (textListener != null) {
                // State-1 items take their text from a string resource, and a descId of 0 means
                // there is none. Other items use the description field and skip the callback when
                // it is empty.
                if (item.getState() == 1 && item.getDescId() != 0) {
                    textListener.onTextSelected(mContext.getString(effect.getDescId()));
                } else if (item.getState() != 1 && !TextUtils.isEmpty(item.getDescription())){
                    textListener.onTextSelected(item.getDescription());
                }
            }
        });

        // Position 0 never gets the highlight, even when it is selected. Selecting it sets
        // selectedPosition to 0, but the background is still cleared to 0.
        if (selectedPosition == pos && selectedPosition != 0) {
            container.setBackgroundResource(R.drawable.shape_effect_selected);
        } else {
            container.setBackgroundResource(0);
        }
    }

    /**
     * New items are added to the backing list. The selection is then worked out again, since the
     * current effect may be in the new page; it stays -1 if it is not found.
     */
    public void appendData(List<Effect> list) {
        getData().addAll(list);
        selectedPosition = getData().indexOf(EffectConfig.getCurrentEffect());
        notifyDataSetChanged();
    }

    /**
     * Rows are matched by path against the download URL, and state-1 rows are skipped. Every
     * matching row is updated. On progress state 2 the row becomes 3 and its path becomes the
     * local file path, so later progress for that URL no longer matches it. On progress state 3 it
     * goes back to 2 so it can be tapped again.
     */
    public void updateDownloadState(DownloadProgress p) {
        String url = p.getUrl();
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getState() != 1) {
                if (TextUtils.equals(getData().get(i).getPath(), url)) {
                    if (p.getState() == 2) {
                        getData().get(i).setState(3);
                        getData().get(i).setPath(p.getFilePath());
                        notifyItemChanged(i);
                    } else if (p.getState() == 3) {
                        getData().get(i).setState(2);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    public interface OnItemSelectListener {
        void onItemSelected(Effect item, int pos);
    }

    public interface OnTextSelectListener {
        void onTextSelected(String text);
    }

    /**
     * Passing null stops description callbacks; the field is checked for null before each use.
     */
    public void setTextListener(OnTextSelectListener textListener) {
        this.textListener = textListener;
    }

    /**
     * Passing null stops selection callbacks; the click handler checks for null first.
     */
    public void setSelectListener(OnItemSelectListener selectListener) {
        this.selectListener = selectListener;
    }
}
