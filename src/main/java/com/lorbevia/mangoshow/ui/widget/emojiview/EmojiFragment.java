/*
 * Shows one page of emojis in a seven-column grid and forwards taps to an EmojiView.EmojiListener.
 * newInstance stores the page's list in the arguments. initData reads that list, appends a delete
 * entry and builds the adapter, and initViews then binds the RecyclerView through ButterKnife and
 * attaches that adapter, so the adapter has to exist first. The listener is set from outside after
 * construction and is read only when a cell is tapped.
 */
package com.lorbevia.mangoshow.ui.widget.emojiview;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Emoji;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.widget.GridItemDecoration;
import com.lorbevia.mangoshow.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class EmojiFragment extends BaseFragment {

    /**
     * Filled by EmojiFragment_ViewBinding during ButterKnife.bind and set back to null when
     * onDestroyView unbinds.
     */
    RecyclerView mEmojiRv;

    private List<Emoji> emojis;
    private EmojiAdapter adapter;
    private Unbinder unbinder;
    private EmojiView.EmojiListener listener;

    public static EmojiFragment newInstance(ArrayList<Emoji> datas) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("emoji", datas);
        EmojiFragment fragment = new EmojiFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setListener(EmojiView.EmojiListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_emoji;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        emojis = getArguments().getParcelableArrayList("emoji");
        // Named "delete" so EmojiAdapter draws the delete icon for it. It is appended last, so a
        // page of 20 emojis holds 21 cells.
        emojis.add(new Emoji("delete", -1));
        adapter = new EmojiAdapter();
        adapter.setNewData(emojis);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (listener == null) return;

            // The final position is the appended delete entry. With 20 emojis plus delete,
            // position 20 calls onDelete and positions 0 to 19 pass their emoji.
            if (position == emojis.size() -1) {
                listener.onDelete();
            } else {
                listener.onEmojiSelected(emojis.get(position));
            }
        });
    }

    @Override
    protected void initViews(View view) {
        unbinder = ButterKnife.bind(this, view);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        // 12dp is converted to pixels and passed to the decoration together with the same column
        // count of 7 that the layout manager uses.
        int space = DensityUtils.dp2px(12);

        mEmojiRv.setLayoutManager(layoutManager);
        mEmojiRv.addItemDecoration(new GridItemDecoration(space, 7));
        mEmojiRv.setAdapter(adapter);
    }

    @Override
    protected void initLogic() {

    }
}
