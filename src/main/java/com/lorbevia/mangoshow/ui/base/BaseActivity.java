/*
 * Gives each screen a fixed startup order and one shared loading dialog. onCreate calls
 * initPreContent, setContentView with getLayoutId, initData, initView and loadData in that order,
 * so fields set in initData are ready when initView runs. showDialog creates the dialog on first
 * use and reuses it afterwards. The showLoading variants switch it to a success or failure state
 * and dismiss it two seconds later, and can also finish the activity. The result and dismiss calls
 * first check that the dialog is still attached.
 */
package com.lorbevia.mangoshow.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.widget.LoadingDialog;
import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.util.UiUtil;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Null until the first showDialog call. Later calls reuse the same instance, so that first
     * call fixes its cancelable flags.
     */
    private LoadingDialog loadingDialog;

    /**
     * True only while the dialog is added to the fragment manager and the activity is not
     * finishing.
     */
    private boolean isDialogAttached() {
        return loadingDialog != null && loadingDialog.isAdded() && !isFinishing();
    }

    public void showLoadingRes(int msgId, boolean isSuccess) {
        showLoadingAndDismiss(getString(msgId), isSuccess, false);
    }

    public void showLoading(String msg, boolean isSuccess) {
        showLoadingAndDismiss(msg, isSuccess, false);
    }

    /**
     * Does nothing unless a dialog opened by showDialog is still showing. Calling it without an
     * earlier showDialog is therefore a silent no-op.
     */
    public void showLoadingAndDismiss(String msg, boolean isSuccess, final boolean removeActivity) {
        if (!isDialogAttached()) return;
        if (isSuccess)
            loadingDialog.showSucceed(msg);
        else
            loadingDialog.showFailed(msg);

        // The status stays visible for 2000 ms. Attachment is checked again because the dialog may
        // have been cancelled, or the activity may be finishing, by then. With removeActivity
        // true, the activity finishes right after the dismissal.
        new Handler().postDelayed(() -> {
            if (!isDialogAttached()) return;
            loadingDialog.dismissAllowingStateLoss();
            if (removeActivity && !isDestroyed()) {
                finish();
            }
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
     * The cancelable value only applies when the dialog is first created. If the dialog is already
     * added, the call returns without changing its message.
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
            loadingDialog.show(getSupportFragmentManager(), "BaseActivity");
        } catch (Exception e) {
            Logger.error("BaseActivity", e.getMessage());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不是任务根且由桌面图标启动时直接结束
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // The intent must have both the launcher category and the MAIN action. Any other
            // intent continues normally even when this activity is not the task root.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                // Returning here skips setContentView and every init hook for this instance.
                return;
            }
        }
        UiUtil.setStatusBarMode(this, true);
        initPreContent();
        setContentView(getLayoutId());
        initData(savedInstanceState);
        initView();
        loadData();
    }

    /**
     * 在getLayoutId()之前进行一些设置，比如requestWindowFeature()
     */
    protected void initPreContent() {
    }

    /**
     * 在initView之前的初始化工作
     */
    protected abstract void initData(@Nullable Bundle savedInstanceState);

    /**
     * 用于初始化界面
     */
    protected abstract int getLayoutId();

    /**
     * view初始化工作全在这里完成
     */
    protected abstract void initView();

    /**
     * Runs last in onCreate, after initView has set up the views.
     */
    protected abstract void loadData();
}
