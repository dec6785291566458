/*
 * Binds recommended hosts as selectable avatar tiles and collects the chosen ones. The selected
 * state lives on each RecommendAnchor, so a tap flips the model flag and the check mark together,
 * and getSelectedUserIds later reads those flags back from the adapter's data.
 */
package com.lorbevia.mangoshow.ui.home.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.RecommendAnchor;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

import java.util.ArrayList;

public class HostRecommendAdapter extends BaseQuickAdapter<RecommendAnchor, BaseViewHolder> {

    public HostRecommendAdapter() {
        super(R.layout.item_host_recommend);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, RecommendAnchor item) {
        TextView tvName = (AppCompatTextView) helper.getView(R.id.tv_recommend_name);
        ImageView imgAvatar = (ImageView) helper.getView(R.id.img_recommend_avatar);
        ImageView imgCheck = (ImageView) helper.getView(R.id.img_check);
        FrameLayout layoutHost = (FrameLayout) helper.getView(R.id.layout_host);

        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(mContext);
        builder.setPlaceholderId(R.drawable.ic_avatar_default);
        builder.setErrorId(R.drawable.ic_default_image_error);
        builder.setCircleCrop(true);
        builder.build().display(item.getUserBase().getAvatar(), imgAvatar);

        tvName.setText(item.getUserBase().getName());

        // The check mark is rebuilt from the model on each bind, so recycled rows show the right
        // state.
        if (item.isSelect()) {
            imgCheck.setVisibility(View.VISIBLE);
        } else {
            imgCheck.setVisibility(View.GONE);
        }

        // The adapter is not notified; only this row's check icon is updated directly.
        layoutHost.setOnClickListener(v -> {
            item.setSelect(!item.isSelect());
            if (item.isSelect()) {
                imgCheck.setVisibility(View.VISIBLE);
            } else {
                imgCheck.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Walks the data in list order and returns the uids of selected items. For example, three
     * hosts with only the second selected give a one-element list with its uid; no data or no
     * selection gives an empty list.
     */
    public ArrayList<Long> getSelectedUserIds(){
        ArrayList<Long> recommendUids = new ArrayList<>();
        for (int i=0;i<getData().size();i++){
            RecommendAnchor item = getData().get(i);
            if (item.isSelect()){
                recommendUids.add(item.getUserBase().getUid());
            }
        }
        return recommendUids;
    }
}
