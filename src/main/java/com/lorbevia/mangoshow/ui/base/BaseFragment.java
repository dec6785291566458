/*
 * Base fragment with the same loading-dialog helpers as BaseActivity, plus handling for hide/show
 * state. onCreate reapplies the hidden flag that onSaveInstanceState stored, then calls initData.
 * onCreateView inflates getLayoutId, calls initViews, sets viewCreated and then calls initLogic.
 * Visibility changes from hide/show transactions and from setUserVisibleHint both lead to
 * onVisible or onInvisible. The dialog is hosted in this fragment's child fragment manager.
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

public abstract class BaseFragment extends Fragment {

    /**
     * Set true after initViews and never reset in this class.
     */
    protected boolean viewCreated;

    private LoadingDialog loadingDialog;

    /**
     * Unlike BaseActivity, this does not check isAdded, so a created dialog that is no longer
     * showing still passes. getFragmentManager returns null once this fragment is no longer
     * attached.
     */
    private boolean isDialogAttached() {
        return loadingDialog != null && !loadingDialog.isDetached()
                && getFragmentManager() != null;
    }

    public void showLoadingRes(int msgId, boolean isSuccess) {
        showLoading(getString(msgId), isSuccess);
    }

    /**
     * Unlike BaseActivity, there is no variant that finishes the host. The status dismisses itself
     * after 2000 ms.
     */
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

    public void dismissLoading() {
        if (isDialogAttached()) {
            loadingDialog.dismissAllowingStateLoss();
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

    /**
     * The cancelable flag only applies on first creation. If the dialog is already added, the call
     * returns without updating the message.
     */
    public void showDialog(String message, boolean cancelable) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setKeyCancelable(cancelable);
        }
        if (loadingDialog.isAdded()) return;
        try {
            loadingDialog.setArguments(LoadingDialog.newArguments(message));
            loadingDialog.show(getChildFragmentManager(), "BaseFragment");
        } catch (Exception e) {
            Logger.error("BaseFragment", e.getMessage());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is non-null only on recreation. The saved hidden flag is then reapplied in a
        // new transaction so the fragment keeps its earlier visibility.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework adds the returned view
        // to the container itself.
        View decorView = inflater.inflate(getLayoutId(), container, false);
        initViews(decorView);
        // Set before initLogic so that code can already see the view as created.
        viewCreated = true;
        initLogic();
        return decorView;
    }

    /**
     * 用于初始化fragment布局
     */
    protected abstract int getLayoutId();

    /**
     * view初始化工作
     */
    protected abstract void initViews(View root);

    /**
     * view初始化后的操作，比如setListener，viewPager初始化等
     */
    protected abstract void initLogic();

    /**
     * 在fragment隐藏时调用
     */
    protected void onInvisible() {
    }

    /**
     * 在fragment显示时调用
     */
    protected void onVisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fires only for hide/show transactions. Pager page changes arrive through
        // setUserVisibleHint instead, which calls the same hooks.
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // 保存show/hide状态
        outState.putBoolean("is_hidden", isHidden());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreateView, so the hooks may be called before any view exists.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
