/*
 * Bottom dialog showing a five-column grid of face effects, one third of the screen width tall.
 * The grid starts with the built-in sticker list, then appends effects loaded by the view model.
 * Each loaded effect points at its downloaded folder if that folder exists and at its source URL
 * otherwise. Download progress arrives over EventBus on the main thread and is passed to the
 * adapter. Click listeners may be set before or after the adapter exists, because each setter both
 * stores the listener and applies it to a live adapter.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.faceunity.entity.Effect;
import com.en.download.model.DownloadProgress;
import com.en.download.util.FileNames;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.beauty.EffectInfo;
import com.lorbevia.mangoshow.beauty.Sticker;
import com.lorbevia.mangoshow.storage.AppDirs;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.ScreenUtils;
import com.lorbevia.mangoshow.ui.dialog.ListenerDialog;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.adapter.EffectAdapter;
import com.lorbevia.mangoshow.ui.widget.GridItemDecoration;
import com.lorbevia.mangoshow.vm.EffectViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EffectSettingDialog extends BaseDialog {
    RecyclerView mEffectRv;
    private EffectAdapter effectAdapter;
    private EffectViewModel effectViewModel;
    private Unbinder unbinder;
    private DialogInterface.OnCancelListener cancelListener;
    private EffectAdapter.OnTextSelectListener itemClickListener;
    private EffectAdapter.OnItemSelectListener itemChildClickListener;
    /**
     * Passed to ListenerDialog when the dialog is built.
     */
    private int mStyle;

    public EffectSettingDialog(int mStyle) {
        super();
        this.mStyle = mStyle;
    }

    private void observeEffects() {
        effectViewModel.loadEffects().observe(this, r -> {
            // A failed result, a null list or an empty list leaves the grid with the sticker
            // entries only.
            if (r.isSuccess()) {
                List<EffectInfo> effects = r.getData();
                if (effects != null && !effects.isEmpty()) {
                    List<Effect> faceEffects = new ArrayList<>(effects.size());
                    for (EffectInfo i : effects) {
                        // Use the local copy when the effect has already been downloaded
                        File localDir = new File(AppDirs.getEffectDir(), FileNames.Companion.getFileName(i.getSourceUrl(), false));
                        if (localDir.exists()) {
                            // Both branches copy name, max face count, type, icon and description;
                            // only the path and the constant before the icon differ.
                            faceEffects.add(new Effect(i.getName(), localDir.getAbsolutePath(), i.getMaxFace(), i.getType(), 3, i.getIconUrl(), i.getDesc()));
                        } else {
                            faceEffects.add(new Effect(i.getName(), i.getSourceUrl(), i.getMaxFace(), i.getType(), 2, i.getIconUrl(), i.getDesc()));
                        }
                    }
                    // appendData adds after the existing sticker entries, so the loaded effects
                    // follow them in the grid.
                    effectAdapter.appendData(faceEffects);
                }
            }
        });
    }

    private void setupRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 5);
        mEffectRv.setLayoutManager(layoutManager);
        mEffectRv.addItemDecoration(new GridItemDecoration(DensityUtils.dp(15), 5));
        // Built here rather than in onCreate, so the setters below may run before it exists; the
        // stored listeners are applied now.
        effectAdapter = new EffectAdapter(Sticker.listAll());
        effectAdapter.setTextListener(itemClickListener);
        effectAdapter.setSelectListener(itemChildClickListener);
        effectAdapter.bindToRecyclerView(mEffectRv);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyItem(DownloadProgress dp) {
        int state = dp.getState();
        // Only states 3 and 2 reach the adapter; every other progress update is ignored.
        if (state == 3 || state == 2) {
            effectAdapter.updateDownloadState(dp);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so notifyItem receives events only
        // between those two calls.
        EventBus.getDefault().register(this);
        // Scoped to this fragment rather than to the activity.
        effectViewModel = ViewModelProviders.of(this).get(EffectViewModel.class);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.dialog_effect_setting, null);
        unbinder = ButterKnife.bind(this, contentView);
        Dialog dialog = new ListenerDialog(getContext(), mStyle);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //noinspection ConstantConditions
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(getContext()) / 3);
        window.setGravity(Gravity.BOTTOM);

        setupRecyclerView();
        // Runs after setupRecyclerView because its callback appends to effectAdapter.
        observeEffects();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        // unbinder is not null-checked here, so this relies on onCreateDialog having bound the
        // views.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void setItemClickListener(EffectAdapter.OnTextSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;

        if (effectAdapter != null) {
            effectAdapter.setTextListener(itemClickListener);
        }
    }

    public void setItemChildClickListener(EffectAdapter.OnItemSelectListener itemChildClickListener) {
        this.itemChildClickListener = itemChildClickListener;

        if (effectAdapter != null) {
            effectAdapter.setSelectListener(itemChildClickListener);
        }
    }

    public void setCancelCallback(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
