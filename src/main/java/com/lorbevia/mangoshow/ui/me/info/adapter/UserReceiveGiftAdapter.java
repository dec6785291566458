/*
 * Shows a profile header followed by the user's received gifts in one RecyclerView. Position 0 has
 * view type 1 and always gets the HeadViewHolder supplied to the constructor, which this adapter
 * never binds. Positions 1 to n have type 0, are inflated as gift rows, and show gifts[position -
 * 1]. The item count is one more than the gift count, so an empty list still shows the header.
 */
package com.lorbevia.mangoshow.ui.me.info.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.GiftReceive;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UserReceiveGiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GiftReceive> gifts;
    private LayoutInflater inflater;
    /**
     * Returned as is from onCreateViewHolder; its views are filled by the code that created it.
     */
    private HeadViewHolder headHolder;
    private Context context;

    public UserReceiveGiftAdapter(Context context, HeadViewHolder holder) {
        this.gifts = new ArrayList<>();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.headHolder = holder;
    }

    public void setGifts(List<GiftReceive> giftList) {
        // Keeps the caller's list itself rather than a copy, then redraws every row.
        this.gifts = giftList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, 3 gifts give 4 items: the header at 0 and the gifts at 1 to 3.
        return 1 + gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header holder fails this check, so position 0 is never bound here.
        if (holder instanceof GiftViewHolder) {
            GiftViewHolder giftHolder = (GiftViewHolder) holder;
            // Shifted by one for the header, so position 1 shows gifts.get(0).
            GiftReceive gift = gifts.get(position - 1);
            // A count of 5 is shown as "X5".
            giftHolder.giftCountTv.setText("X" + gift.getCount());
            // A null gift name is shown as empty text.
            giftHolder.giftNameTv.setText(gift.getName() == null ? "" : gift.getName());
            MangoImageLoader.ImageLoaderBuilder loaderBuilder = new MangoImageLoader.ImageLoaderBuilder(context);
            loaderBuilder.setPlaceholderId(R.drawable.ic_default_header_item);
            loaderBuilder.setErrorId(R.drawable.ic_default_header_item);
            MangoImageLoader loader = loaderBuilder.build();
            loader.display(gift.getIconUrl(), giftHolder.giftImg);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 inflates a new gift row; any other type returns the single shared header holder.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.adapter_gift, parent, false);
            return new GiftViewHolder(view);
        } else {
            // The same instance is returned on every call; this path is reached only for type 1,
            // which only position 0 has.
            return headHolder;
        }
    }

    // Position 0 is the profile header, the gifts follow it.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * The fields are package-private so that the generated binding class in this package can
     * assign them.
     */
    static
    class GiftViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView giftImg;
        AppCompatTextView giftNameTv;
        AppCompatTextView giftCountTv;

        GiftViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
