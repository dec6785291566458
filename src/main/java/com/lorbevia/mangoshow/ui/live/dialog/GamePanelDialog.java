/*
 * Bottom dialog that lists games in a three-column grid; tapping one dismisses the dialog and
 * opens that item's link through PageRouter. The list travels in the fragment arguments under
 * "game", so newInstance is how the dialog is meant to be created. onCreate reads the arguments
 * and context and builds the adapter. onCreateDialog then binds the views, wires the grid and
 * hands the list to the adapter.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Banner;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.adapter.GameAdapter;
import com.lorbevia.mangoshow.ui.PageRouter;
import com.lorbevia.mangoshow.ui.widget.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GamePanelDialog extends BaseDialog {

    RecyclerView mGameRv;

    private List<Banner> banners;
    private GameAdapter gameAdapter;
    /**
     * Captured in onCreate and used for inflation, for the Dialog and for the layout manager.
     */
    private Context context;
    private Unbinder unbinder;

    public static GamePanelDialog newInstance(ArrayList<Banner> games) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("game", games);
        GamePanelDialog fragment = new GamePanelDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupRecyclerView() {
        // The decoration's column count of 3 matches the span count of the grid layout manager
        // below.
        mGameRv.addItemDecoration(new GridItemDecoration(DensityUtils.dp(10), 3));
        mGameRv.setLayoutManager(new GridLayoutManager(context, 3));
        mGameRv.setAdapter(gameAdapter);
    }

    private void refreshGames() {
        // setNewData replaces any previous contents with the list from the arguments.
        gameAdapter.setNewData(banners);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(context, R.layout.dialog_game_panel, null);

        unbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.setContentView(contentView);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //noinspection ConstantConditions
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);

        setupRecyclerView();
        refreshGames();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initData() {
        context = getContext();
        Bundle arguments = getArguments();
        //noinspection ConstantConditions
        banners = arguments.getParcelableArrayList("game");

        gameAdapter = new GameAdapter();
        gameAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Dismisses first, then routes from this fragment to the tapped item's URL; the item
            // is looked up by position when the click happens.
            dismissAllowingStateLoss();
            PageRouter.open(this, gameAdapter.getItem(position).getMangoUrl());
        });
    }
}
