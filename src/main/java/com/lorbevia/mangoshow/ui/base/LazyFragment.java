/*
 * Defers a fragment's data load until its view exists and it is visible, and loads only once
 * unless a subclass opts in to reloading. onCreateView and onDestroyView update viewCreated.
 * setUserVisibleHint, onHiddenChanged and onCreateView update isVisibleToUser. setUserVisibleHint,
 * onHiddenChanged and onResume each call tryLazyLoad, which runs lazyLoad and sets isDataLoaded
 * when the flags allow. The dialog helpers and the hide/show restore work as in BaseFragment.
 */
package com.lorbevia.mangoshow.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.LoadingDialog;
import com.lorbevia.mangoshow.util.Logger;

public abstract class LazyFragment extends Fragment {

    protected boolean viewCreated;
    protected boolean isVisibleToUser;
    /**
     * Never reset in this class, even when the view is destroyed, so a recreated view does not
     * load again by default.
     */
    protected boolean isDataLoaded;

    // 视图已创建且可见，并且未加载过或需要重新加载时才加载
    private boolean canLoadLazyData() {
        // Example: an off-screen pager page has isVisibleToUser false, so nothing loads until
        // setUserVisibleHint(true). After that, isDataLoaded blocks further loads unless
        // shouldReloadOnVisible returns true.
        return viewCreated && isVisibleToUser && (!isDataLoaded || shouldReloadOnVisible());
    }

    /**
     * Returning true makes every trigger reload while the view exists and is visible, including
     * each onResume.
     */
    protected boolean shouldReloadOnVisible() {
        return false;
    }

    private LoadingDialog loadingDialog;

    private boolean isDialogAttached() {
        return loadingDialog != null && !loadingDialog.isDetached()
                && getFragmentManager() != null;
    }

    public void showLoading(String msg, boolean isSuccess) {
        if (!isDialogAttached()) return;
        if (isSuccess)
            loadingDialog.showSucceed(msg);
        else
            loadingDialog.showFailed(msg);

        new Handler().postDelayed(() -> {
            if (!isDialogAttached()) return;
            loadingDialog.dismissAllowingStateLoss();
        }, 2000);
    }

    /**
     * Here the dismissal is wrapped, so an exception from it is logged rather than thrown.
     */
    public void dismissLoading() {
        if (isDialogAttached()) {
            try {
                loadingDialog.dismissAllowingStateLoss();
            } catch (Exception e) {
                Logger.error("LazyFragment", e.getMessage());
            }
        }
    }

    public void showDefaultLoading() {
        showDialogResCancelable(R.string.default_loading_msg);
    }

    public void showDialogRes(int stringResId, boolean cancelable) {
        showDialog(getString(stringResId), cancelable);
    }

    public void showDialogResCancelable(int stringResId) {
        showDialogRes(stringResId, true);
    }

    public void showDialog(String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setKeyCancelable(cancelable);
        }
        if (loadingDialog.isAdded()) return;
        try {
            loadingDialog.setArguments(LoadingDialog.newArguments(message));
            loadingDialog.show(getChildFragmentManager(), "LazyFragment");
        } catch (Exception e) {
            Logger.error("LazyFragment", e.getMessage());
        }
    }

    /**
     * isDataLoaded is set only after lazyLoad returns. It records that lazyLoad was called, not
     * that its work succeeded.
     */
    protected void tryLazyLoad() {
        if (canLoadLazyData()) {
            lazyLoad();
            isDataLoaded = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 从Stack中恢复show/hide状态
            boolean isSupportHidden = savedInstanceState.getBoolean("is_hidden");
            // Relies on this fragment being attached while onCreate runs.
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
        initData(savedInstanceState);
    }

    /**
     * 在initView之前的初始化工作
     */
    protected abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * 用于初始化fragment布局
     */
    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View decorView = inflater.inflate(getLayoutId(), container, false);
        initViews(decorView);
        viewCreated = true;
        // A fragment that is hidden or not the current pager page starts invisible. No load starts
        // here: it comes from onResume, a later hint or a hide/show change.
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        return decorView;
    }

    /**
     * @param visible true:当前展示该fragment
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // When this runs before onCreateView, tryLazyLoad does nothing because viewCreated is
        // false. onCreateView then reads the hint again.
        isVisibleToUser = visible;
        tryLazyLoad();
    }

    /**
     * view初始化工作
     */
    protected abstract void initViews(View root);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a visibility event that arrives while the view is gone cannot call lazyLoad.
        viewCreated = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hide/show state overrides the pager hint: showing sets visible even when the hint is
        // false.
        isVisibleToUser = !hidden;
        tryLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives a fragment that is visible from the start its first load, since onCreateView only
        // sets the flags.
        tryLazyLoad();
    }

    protected abstract void lazyLoad();

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 保存show/hide状态
        outState.putBoolean("is_hidden", isHidden());
        super.onSaveInstanceState(outState);
    }
}
