/*
 * Bottom-anchored dialog for live-stream beauty settings, showing a two-column grid of beauty
 * items and a horizontal filter strip with an intensity seek bar. Both view models come from the
 * host activity, so the selection and levels they hold outlive this dialog and are shared with
 * anything else scoped to that activity. initHost builds the adapters and registers the LiveData
 * observers, and onCreateDialog binds the views, wires the lists and asks the view models to load.
 * The filter observer then writes the selected filter and its level back into the views. Reset and
 * the more-settings dialog both act through the same view models.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.faceunity.entity.Filter;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.event.BeautyFilterEvent;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.adapter.BeautyAdapter;
import com.lorbevia.mangoshow.ui.live.adapter.FilterAdapter;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.ui.widget.GridItemDecoration;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
import com.lorbevia.mangoshow.vm.BeautyViewModel;
import com.lorbevia.mangoshow.vm.FilterViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BeautySettingDialog extends BaseDialog {

    /**
     * Set by BeautySettingDialog_ViewBinding in onCreateDialog and nulled on unbind, which is why
     * the filter observer checks mFilterLl for null.
     */
    RecyclerView mBeautyRv;
    RecyclerView mFilterRv;
    LinearLayoutCompat mFilterLl;
    AppCompatTextView mFilterTv;
    SeekBar mFilterSb;
    AppCompatImageView mPreviewIv;

    private FragmentActivity mHost;

    private BeautyAdapter beautyAdapter;

    private FilterAdapter filterAdapter;

    private BeautyViewModel beautyViewModel;

    FilterViewModel filterViewModel;

    private LinearLayoutManager filterLayoutManager;

    private Unbinder unbinder;

    private DialogInterface.OnCancelListener cancelListener;

    /**
     * Null until the filter observer or a click sets it; updateFilterProgress and onPreviewTouch
     * return early while it is null.
     */
    Filter currentFilter;

    /**
     * Level read from currentFilter by updateFilterProgress. onPreviewTouch restores the filter to
     * this value after a press, because during the press the filter's own level is 0.
     */
    float filterIntensity;

    private void setupFilterList() {
        filterAdapter = new FilterAdapter();
        filterAdapter.setOnItemClickListener((adapter1, view, position) -> selectFilter(position));
        filterLayoutManager = new LinearLayoutManager(mHost, RecyclerView.HORIZONTAL, false);

        // Scoped to mHost rather than to this dialog, so the same FilterViewModel and its
        // selection are found again when the dialog is recreated.
        filterViewModel = ViewModelProviders.of(mHost).get(FilterViewModel.class);
        filterViewModel.getFiltersLiveData().observe(this, filters -> {
            filterAdapter.setNewData(filters);
            filterAdapter.notifyDataSetChanged();
            currentFilter = filterViewModel.getSelectedFilter();
            int currentIndex = filterViewModel.getSelectIndex();
            // Index 0 hides the intensity row, and any other index shows it with the filter's
            // description. Both branches tolerate unbound views, since the observer follows the
            // fragment's lifecycle rather than its view's.
            if (currentIndex == 0 && mFilterLl != null) {
                mFilterLl.setVisibility(View.GONE);
            } else if (mFilterLl != null && currentFilter != null) {
                mFilterLl.setVisibility(View.VISIBLE);
                mFilterTv.setText(getString(currentFilter.getDescId()));
            }
            // Brings the restored selection on screen; for example, index 7 in a strip showing
            // four items scrolls until item 7 is visible.
            filterLayoutManager.scrollToPosition(currentIndex);
            updateFilterProgress();
        });
    }

    /**
     * Uses beautyAdapter, filterAdapter and filterLayoutManager, which initHost creates, so it
     * must run after initHost and after the views are bound.
     */
    private void setupRecyclerViews() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(mHost, 2);
        int space = DensityUtils.dp(10);
        mBeautyRv.setLayoutManager(layoutManager);
        mBeautyRv.addItemDecoration(new GridItemDecoration(space, 2));
        mBeautyRv.setAdapter(beautyAdapter);

        mFilterRv.setLayoutManager(filterLayoutManager);
        mFilterRv.addItemDecoration(createFilterDecoration());
        mFilterRv.setAdapter(filterAdapter);
        updateFilterProgress();
        mFilterSb.setOnSeekBarChangeListener(new BeautySettingDialogSeekBarListener(this));
    }

    /**
     * Starts the loads whose results arrive through the observers registered in initBeautyAdapter
     * and setupFilterList.
     */
    private void loadData() {
        beautyViewModel.loadPreview();
        filterViewModel.loadFilters();
    }

    private void resetBeautyParams() {
        beautyViewModel.applyDefaults();
    }

    private void resetFilter() {
        filterViewModel.resetFilters();
    }

    private void updateFilterProgress() {
        if (currentFilter == null || mFilterSb == null) {
            return;
        }
        filterIntensity = currentFilter.getLevel();
        // Scales the level by 100 for the seek bar, truncating toward zero: a level of 0.735 gives
        // progress 73.
        mFilterSb.setProgress((int) (filterIntensity * 100));
    }

    private void showMoreBeautySettings() {
        // Posts true before opening the more-settings dialog. False is posted only from that
        // dialog's cancel listener, not on any other dismissal.
        BeautyFilterEvent event = new BeautyFilterEvent(true);
        EventBus.getDefault().post(event);
        MoreBeautySettingDialog dialog = MoreBeautySettingDialog.newInstance(currentFilter);
        dialog.setCancelListener(i -> EventBus.getDefault().post(new BeautyFilterEvent(false)));
        dialog.show(getFragmentManager(), "moreBeautySettingDialog");
    }

    private void showResetConfirm() {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setMessage(getString(R.string.reset_beauty_setting));
        // Shown in the child fragment manager; OK resets the filter first, then the beauty
        // parameters.
        dialog.setCancelListener(v -> dialog.dismissAllowingStateLoss());
        dialog.setOkListener(v -> {
            dialog.dismissAllowingStateLoss();
            resetFilter();
            resetBeautyParams();
        });
        dialog.show(getChildFragmentManager(), "resetConfirmDialog");
    }

    // While the preview is pressed the filter is turned off; releasing restores its intensity.
    void onPreviewTouch(View view, MotionEvent event) {
        // With no selected filter there is nothing to switch off, so touches are ignored.
        if (currentFilter == null) {
            return;
        }
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                currentFilter.setLevel(0);
                filterViewModel.notifySelectFilter(currentFilter);
                beautyViewModel.startLoading();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // filterIntensity still holds the level captured before the press, so restoring
                // from it undoes the level of 0 set on DOWN.
                currentFilter.setLevel(filterIntensity);
                filterViewModel.notifySelectFilter(currentFilter);
                beautyViewModel.stopLoading();
                break;
        }
    }


    public static BeautySettingDialog newInstance() {
        return new BeautySettingDialog();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                showResetConfirm();
                break;
            case R.id.tv_more_beauty_setting:
                // Dismisses this dialog before opening the more-settings dialog in the same
                // fragment manager.
                dismissAllowingStateLoss();
                showMoreBeautySettings();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreateDialog calls initHost again before wiring the lists, so the lists use the
        // adapters and layout manager created in that second call.
        initHost();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = View.inflate(mHost, R.layout.dialog_beauty_setting, null);

        unbinder = ButterKnife.bind(this, contentView);

        Dialog dialog = new Dialog(mHost, R.style.LiveDialog);
        dialog.setContentView(contentView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        //noinspection ConstantConditions
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);


        initHost();
        setupRecyclerViews();
        loadData();

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void initHost() {
        mHost = getActivity();
        initBeautyAdapter();
        setupFilterList();
    }

    private void initBeautyAdapter() {
        beautyAdapter = new BeautyAdapter(mHost);
        beautyViewModel = ViewModelProviders.of(mHost).get(BeautyViewModel.class);
        beautyViewModel.getPreview().observe(this, results -> {
            beautyAdapter.setNewData(results);
            beautyAdapter.notifyDataSetChanged();
        });
    }

    private LinearItemDecoration createFilterDecoration() {
        int space = DensityUtils.dp(20);
        int color = getResources().getColor(R.color.colorEbon);
        return new LinearItemDecoration(mHost, LinearLayout.HORIZONTAL, space, color);
    }

    private void selectFilter(int position) {
        List<Filter> data = filterAdapter.getData();
        // Clears the flag on every item, so after the click only the item at position is marked
        // selected.
        for (Filter filter : data) {
            filter.setSelected(false);
        }
        currentFilter = data.get(position);
        currentFilter.setSelected(true);
        // Follows the same visibility rule as the filter observer: index 0 hides the intensity
        // row.
        if (position == 0) {
            mFilterLl.setVisibility(View.GONE);
        } else {
            mFilterLl.setVisibility(View.VISIBLE);
            mFilterTv.setText(getString(currentFilter.getDescId()));
        }
        updateFilterProgress();
        filterAdapter.notifyDataSetChanged();
        filterLayoutManager.scrollToPosition(position);
        // Stores both the filter and its index in the activity-scoped view model; the observer
        // scrolls and toggles the row from getSelectIndex.
        filterViewModel.updateFilter(currentFilter);
        filterViewModel.setSelectIndex(position);
    }


    public void setCancelCallback(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
