/*
 * Collects written feedback and an optional picture, then sends them through MiscViewModel.
 * Tapping the image opens a camera-or-album dialog. PictureHelper receives the result through
 * onActivityResult and hands the file to uploadImage. The upload's outcome reaches the observer
 * registered in initData, which stores the returned string in imagePath for submitFeedback to send
 * with the text. Submission needs text, an uploaded image or both, and closes the screen on
 * success.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.widget.CommListDialog;
import com.lorbevia.mangoshow.util.KeyboardUtils;
import com.lorbevia.mangoshow.util.PictureHelper;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.FileUploadViewModel;
import com.lorbevia.mangoshow.vm.MiscViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity{

    AppCompatEditText contentEt;
    AppCompatImageView feedbackImg;

    private MiscViewModel miscViewModel;
    private FileUploadViewModel fileUploadViewModel;
    /**
     * Set only by a successful upload, and null when nothing has been uploaded; sent as the
     * feedback image.
     */
    private String imagePath;
    private PictureHelper imagePicker;
    private CommListDialog commListDialog;
    private List<String> options;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        imagePicker = new PictureHelper(this);
        imagePicker.setCallback(this::uploadImage);
        miscViewModel = ViewModelProviders.of(this).get(MiscViewModel.class);
        fileUploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
        // Registered once here, not per upload; uploadImage only starts an upload and does not
        // observe it.
        fileUploadViewModel.getUploadResult().observe(this, data -> {
            if (data.isSuccess()) {
                dismissLoading();
                imagePath = data.getData();
                MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(this);
                builder.setFitCenter(true);
                builder.setCornerRadius(8);
                builder.build().display(imagePath, feedbackImg);
            } else {
                // On failure, showLoadingRes is given the upload error string instead of the
                // loading being dismissed, and imagePath keeps its previous value.
                showLoadingRes(R.string.upload_error, false);
            }
        });
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super so camera and album results reach PictureHelper, which was given
        // uploadImage as its callback in initData.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        imagePicker.clearCache();
    }

    /**
     * Every clickable view in the binding routes here and is told apart by id. Unknown ids do
     * nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_return:
                Analytics.getInstance().trackEvent(AnalyticsEvent.FEEDBACK_RETURN);
                finish();
                break;
            case R.id.ll_content:
                KeyboardUtils.showKeyboard(this, contentEt);
                break;
            case R.id.iv_feedback:
                // The dialog and its two options are built on the first tap and then reused. Their
                // order fixes the indexes read in onOptionSelected: 0 for camera, 1 for album.
                if (commListDialog == null) {
                    commListDialog = new CommListDialog(this, (i, o) -> onOptionSelected(i));
                    options = new ArrayList<>();
                    options.add(getString(R.string.take_photo));
                    options.add(getString(R.string.open_album));
                }
                commListDialog.showItems(options);
                Analytics.getInstance().trackEvent(AnalyticsEvent.FEEDBACK_UPLOAD);
                break;
            case R.id.tv_submit:
                submitFeedback();
                Analytics.getInstance().trackEvent(AnalyticsEvent.FEEDBACK_SUBMIT);
                break;
            case R.id.tv_feedback_record:
                startActivity(FeedbackRecordActivity.createIntent(this));
                break;
            default: break;
        }
    }

    private void uploadImage(File imgFile) {
        showDialogResCancelable(R.string.uploading);
        fileUploadViewModel.upload(this, imgFile);
    }

    /**
     * Either part alone is enough: empty text with an uploaded image is sent. Empty text with
     * imagePath null shows a hint and sends nothing. The loading dialog closes and the server
     * message is toasted for both outcomes, but only success finishes the screen.
     */
    private void submitFeedback() {
        String feedback = contentEt.getText().toString();
        if (TextUtils.isEmpty(feedback) && TextUtils.isEmpty(this.imagePath)) {
            ToastUtil.showShort(this, R.string.feedback_or_upload);
            return;
        }
        showDialogResCancelable(R.string.loading);
        miscViewModel.sendFeedback(feedback, imagePath).observe(this, data -> {
            dismissLoading();
            if (data.isSuccess()) {
                ToastUtil.showShortText(this, data.getMessage());
                finish();
            } else {
                ToastUtil.showShortText(this, data.getMessage());
            }
        });
    }

    /**
     * Indexes follow the order of the options list; any other index only dismisses the dialog.
     */
    private void onOptionSelected(int i) {
        commListDialog.dismiss();
        if (i == 0) {
            imagePicker.openCamera(false);
        } else if (i == 1) {
            imagePicker.openGallery(false);
        }
    }
}
