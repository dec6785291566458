/*
 * Bottom dialog with a two-column grid of beauty items, a reset action behind a confirmation, a
 * link to detailed settings, and a hold-to-compare preview. Its FilterViewModel and
 * BeautyViewModel are scoped to the host activity, so changes made here reach anything else
 * observing them. The filter from the arguments is the one toggled: pressing the preview sets its
 * level to 0, and releasing restores the saved intensity. onCreate must run before onCreateDialog
 * because it sets mHost and creates the adapter.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.faceunity.entity.Filter;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.event.BeautyFilterEvent;
import com.lorbevia.mangoshow.ui.base.BaseDialog;
import com.lorbevia.mangoshow.ui.live.adapter.BeautyAdapter;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.ui.widget.GridItemDecoration;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.vm.BeautyViewModel;
import com.lorbevia.mangoshow.vm.FilterViewModel;

import org.greenrobot.eventbus.EventBus;

public class MoreBeautySettingDialog extends BaseDialog {
    private Unbinder unbinder;
    /**
     * The host activity scopes both view models and supplies the Dialog's context.
     */
    private FragmentActivity mHost;

    RecyclerView mBeautyRv;

    private BeautyViewModel beautyViewModel;
    private FilterViewModel filterViewModel;
    private BeautyAdapter beautyAdapter;
    /**
     * The applied filter and its level are remembered so releasing the preview can restore them;
     * both are refreshed whenever the filters LiveData emits.
     */
    private Filter filter;
    private float intensity;

    /**
     * Set through setCancelListener and called from onCancel after the base handling.
     */
    private DialogInterface.OnCancelListener cancelListener;

    public static MoreBeautySettingDialog newInstance(Filter filter) {
        Bundle bundle = new Bundle();
        // The filter must not be null: initViewModels reads its level without a check.
        bundle.putParcelable("filter", filter);
        MoreBeautySettingDialog dialog = new MoreBeautySettingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewModels();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.dialog_more_beauty, null);
        unbinder = ButterKnife.bind(this, dialogView);

        // Relies on mHost, which is set in onCreate.
        Dialog dialog = new Dialog(mHost, R.style.Live_Dialog_Tips);
        dialog.setContentView(dialogView);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // The list is set up before items are requested; the items arrive through the getItems
        // observer registered in onCreate.
        initBeautyList();
        loadBeautyItems();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * DOWN and MOVE both republish the filter at level 0 and start loading, so it stays off while
     * held; UP and CANCEL restore the intensity. For example, with an intensity of 0.7 the level
     * goes to 0 when pressed and back to 0.7 when released or interrupted.
     */
    void onPreviewTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                filter.setLevel(0f);
                filterViewModel.notifySelectFilter(filter);
                beautyViewModel.startLoading();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                filter.setLevel(intensity);
                filterViewModel.notifySelectFilter(filter);
                beautyViewModel.stopLoading();
                break;
        }
    }

    /**
     * Settings closes this dialog before opening the detailed one; Reset only asks for
     * confirmation.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                showResetConfirm();
                break;
            case R.id.tv_setting:
                dismissAllowingStateLoss();
                showBeautySettingDialog();
                break;
        }
    }

    /**
     * 初始化美颜设置项
     */
    private void initBeautyList() {
        // The span count of 2 must match the 2 passed to GridItemDecoration.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        int gap = DensityUtils.dp2px(10);
        mBeautyRv.setLayoutManager(layoutManager);
        mBeautyRv.addItemDecoration(new GridItemDecoration(gap, 2));
        mBeautyRv.setAdapter(beautyAdapter);
    }

    private void initViewModels() {
        mHost = getActivity();
        // Requires the arguments set by newInstance; the starting intensity comes from the passed
        // filter.
        filter = getArguments().getParcelable("filter");
        intensity = filter.getLevel();
        filterViewModel = ViewModelProviders.of(mHost).get(FilterViewModel.class);
        // On each filters update, the selected filter and its level are reloaded from the view
        // model, so preview restore uses the latest values, and the filter is then passed back
        // through updateFilter.
        filterViewModel.getFiltersLiveData().observe(this, filters -> {
            filter = filterViewModel.getSelectedFilter();
            intensity = filter.getLevel();
            filterViewModel.updateFilter(filter);
        });

        beautyAdapter = new BeautyAdapter(mHost);

        // Because this view model is activity-scoped, its items outlive this dialog; the observer
        // is tied to this fragment.
        beautyViewModel = ViewModelProviders.of(mHost).get(BeautyViewModel.class);
        beautyViewModel.getItems().observe(this, beautyItems -> {
            // New data is followed by a full refresh of the adapter.
            beautyAdapter.setNewData(beautyItems);
            beautyAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 加载美颜设置项
     */
    private void loadBeautyItems() {
        beautyViewModel.refreshItems();
    }

    /**
     * 重置美颜参数
     */
    private void resetBeautyValues() {
        beautyViewModel.applyDefaults();
    }

    /**
     * 重置滤镜效果
     */
    private void resetFilterValues() {
        filterViewModel.resetFilters();
    }

    /**
     * 展示详细美颜设置对话框
     */
    private void showBeautySettingDialog() {
        BeautySettingDialog dialog = BeautySettingDialog.newInstance();
        // Cancelling the detailed dialog posts BeautyFilterEvent(false) on the default EventBus.
        // It is shown on this dialog's own fragment manager, not the child one, since this dialog
        // is dismissed first.
        dialog.setCancelCallback(dialog1 -> {
            EventBus.getDefault().post(new BeautyFilterEvent(false));
        });
        dialog.show(getFragmentManager(), "beautySettingDialog");
    }

    /**
     * 展示重置二次确认操作
     */
    private void showResetConfirm() {
        ConfirmDialog resetConfirmDialog = new ConfirmDialog();
        resetConfirmDialog.setMessage(getString(R.string.live_reset_tips));
        resetConfirmDialog.setCancelListener(v -> resetConfirmDialog.dismissAllowingStateLoss());
        // OK dismisses the confirmation, then resets the beauty values and the filters; Cancel
        // only dismisses it.
        resetConfirmDialog.setOkListener(v -> {
            resetConfirmDialog.dismissAllowingStateLoss();
            //重置美颜参数
            resetBeautyValues();
            //重置滤镜效果
            resetFilterValues();
        });
        resetConfirmDialog.show(getChildFragmentManager(), "resetConfirmDialog");
    }

    public void setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The external listener runs after the base handling, and only if one was set.
        super.onCancel(dialog);
        if (this.cancelListener != null) {
            this.cancelListener.onCancel(dialog);
        }
    }
}
