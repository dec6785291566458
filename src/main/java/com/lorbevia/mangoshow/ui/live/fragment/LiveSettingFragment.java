/*
 * Lets the streamer configure a broadcast before going live. The settings cover title, cover
 * image, tag, visibility mode (public, password or paid ticket) and fan reminder, plus beauty,
 * effect and camera controls. initData reads the LivePrepare argument and wires the view models.
 * initViews binds the views and the ticket list, and initLogic fills them from LivePrepare;
 * initViews uses the adapter created in initData and initLogic needs bound views, so they must run
 * in that order. Cover picks go from PictureHelper through FileUploadViewModel to showCover, and
 * tag picks arrive through SelectTagViewModel. Starting builds a LiveOnConfig from the view state,
 * calls LiveViewModel.startLive and, on success, posts a LiveOnData to the activity-scoped
 * LiveViewModel.
 */
package com.lorbevia.mangoshow.ui.live.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.im.ImClient;
import com.lorbevia.mangoshow.event.BeautyFilterEvent;
import com.lorbevia.mangoshow.event.CameraSwitchEvent;
import com.lorbevia.mangoshow.event.PusherInitEvent;
import com.lorbevia.mangoshow.data.model.LiveEntryData;
import com.lorbevia.mangoshow.data.model.LiveOnConfig;
import com.lorbevia.mangoshow.data.model.LiveOnData;
import com.lorbevia.mangoshow.data.model.LivePrepare;
import com.lorbevia.mangoshow.data.model.LiveTag;
import com.lorbevia.mangoshow.data.model.TimeCharge;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.util.KeyboardUtils;
import com.lorbevia.mangoshow.util.KeyboardWatcher;
import com.lorbevia.mangoshow.util.PictureHelper;
import com.lorbevia.mangoshow.util.UiUtil;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseFragment;
import com.lorbevia.mangoshow.ui.live.activity.LivePushActivity;
import com.lorbevia.mangoshow.ui.live.adapter.TimeChargeAdapter;
import com.lorbevia.mangoshow.ui.live.dialog.BeautySettingDialog;
import com.lorbevia.mangoshow.ui.live.dialog.EffectSettingDialog;
import com.lorbevia.mangoshow.ui.live.dialog.SelectTagDialog;
import com.lorbevia.mangoshow.ui.widget.ChoosePhotoDialog;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.ui.widget.LinearItemDecoration;
import com.lorbevia.mangoshow.ui.widget.NumView;
import com.lorbevia.mangoshow.vm.FileUploadViewModel;
import com.lorbevia.mangoshow.vm.LiveViewModel;
import com.lorbevia.mangoshow.vm.SelectTagViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播开始前的设置
 *
 */

public class LiveSettingFragment extends BaseFragment {
    boolean pendingLaunch;

    /**
     * Opens the gallery and returns the picked file to uploadCover through its callback;
     * onActivityResult must forward to it for that to happen.
     */
    private PictureHelper imagePicker;
    private FragmentActivity mHost;
    private LiveViewModel liveViewModel;
    private TimeChargeAdapter timeChargeAdapter;
    private List<TimeCharge> timeCharges;
    /**
     * Server-provided defaults (title, cover, tags, ticket prices, stream names and push URLs)
     * read from the arguments; startLive and showTagDialog return early when it is null.
     */
    private LivePrepare livePrepare;
    /**
     * Last URL passed to showCover, either the prepared cover or an uploaded one, and the value
     * sent as the cover in buildLiveConfig.
     */
    private String coverUrl;
    private FileUploadViewModel fileUploadViewModel;
    /**
     * Attached to the window's decor view in initData and released in onDestroyView.
     */
    private KeyboardWatcher orientationHelper;
    private Unbinder unbinder;

    FrameLayout mRootFl;

    AppCompatImageView mQuitIv;

    AppCompatEditText mTitleEdt;

    AppCompatImageView mCoverIv;

    AppCompatImageButton mBeautyIb;

    AppCompatImageButton mCameraFlipIb;

    AppCompatImageButton mEffectIb;

    AppCompatTextView mSelectTagTv;

    RecyclerView mTicketRv;

    NumView mPwdVv;

    AppCompatTextView mPwdTipsTv;

    AppCompatRadioButton mPublicLiveRb;

    AppCompatRadioButton mPwdLiveRb;

    AppCompatRadioButton mTicketLiveRb;
    AppCompatCheckBox mRemindFansCb;
    AppCompatTextView mStartTv;

    /**
     * The "live_prepare_data" key must match the one read in initData.
     */
    public static LiveSettingFragment newInstance(LivePrepare livePrepare) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("live_prepare_data", livePrepare);
        LiveSettingFragment fragment = new LiveSettingFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_setting;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Paired with EventBus.getDefault().unregister(this) in onDestroyView; keep both sides if either moves.
        EventBus.getDefault().register(this);
        livePrepare = getArguments().getParcelable("live_prepare_data");
        mHost = getActivity();
        // The listener receives this fragment, so keyboard changes can drive the package-private
        // slideRootIn, slideRootOut and updateStartButton.
        orientationHelper = new KeyboardWatcher(mHost);
        orientationHelper.attach(mHost.getWindow().getDecorView(), new LiveSettingKeyboardListener(this));
        imagePicker = new PictureHelper(this);
        imagePicker.setCallback(file -> uploadCover(file));
        // The tag view model is activity-scoped, so a tag chosen in another component sharing the
        // host updates the label here; the observer stops with this fragment's lifecycle.
        ViewModelProviders.of(mHost)
            .get(SelectTagViewModel.class)
            .getSelectedTag()
            .observe(LiveSettingFragment.this, (LiveTag tag) ->
                mSelectTagTv.setText(tag.getName())
            );
        // Activity-scoped so handleLiveResult's postLiveOn reaches observers elsewhere in the
        // host, while the upload view model below lives only as long as this fragment.
        liveViewModel = ViewModelProviders.of(mHost).get(LiveViewModel.class);
        fileUploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
        // On success the uploaded URL replaces the cover; on failure the cancelable "uploading"
        // dialog opened by uploadCover becomes an error message.
        fileUploadViewModel.getUploadResult().observe(this, response -> {
            if (response.isSuccess()) {
                dismissLoading();
                String coverUrl = response.getData();
                showCover(coverUrl);
            } else {
                showLoadingRes(R.string.upload_error, false);
            }
        });
        timeCharges = new ArrayList<>();
        timeChargeAdapter = new TimeChargeAdapter();
        // Single selection: all charges are unchecked, then the clicked position is checked, so
        // exactly one stays checked and the ticket start rule in updateStartButton can pass.
        timeChargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (TimeCharge charge: timeCharges) {
                charge.setChecked(false);
            }
            timeCharges.get(position).setChecked(true);
            timeChargeAdapter.notifyDataSetChanged();
            updateStartButton();
        });
    }

    @Override
    protected void initViews(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        UiUtil.showView(getContext(), mQuitIv);
        mPwdVv.setInputCompleteListener(new LiveSettingNumListener(this));
        // 10 dp gaps between ticket items, painted in the list_gap color.
        LinearItemDecoration itemDecoration =
            new LinearItemDecoration(mHost, 0, DensityUtils.dpToPx(10),
                getResources().getColor(R.color.list_gap));
        mTicketRv.addItemDecoration(itemDecoration);
        // Ticket prices scroll horizontally in one row.
        mTicketRv.setLayoutManager(new LinearLayoutManager(mHost, RecyclerView.HORIZONTAL, false));
        mTicketRv.setAdapter(timeChargeAdapter);
    }

    @Override
    protected void initLogic() {
        // A failed earlier start offers a retry first; the form is still filled either way, so the
        // user can cancel and start normally.
        if (livePrepare.retry()) {
            showRetryDialog();
        }
        fillFromPrepare();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needed for gallery results to reach PictureHelper and from there uploadCover.
        imagePicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Handles clicks on the bound views by id; the radio cases hide the password keyboard first,
     * then refresh visibility and the start button.
     */
    void onClick(View view) {
        switch (view.getId()) {
        case R.id.tv_start:
            startLive();
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_SETTING_GO_LIVE);
            break;
        case R.id.iv_quit:
            // Closes the whole host activity, not only this fragment.
            getActivity().finish();
            break;
        case R.id.iv_cover:
            showCoverPicker();
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_SETTING_COVER);
            break;
        case R.id.ib_beauty:
            showBeautyDialog();
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_SETTING_BEAUTY);
            break;
        case R.id.ib_camera_flip:
            CameraSwitchEvent cameraSwitchEvent = new CameraSwitchEvent();
            // Camera handling happens in whichever subscriber receives CameraSwitchEvent.
            EventBus.getDefault().post(cameraSwitchEvent);
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_SETTING_CAMERA);
            break;
        case R.id.ib_effect:
            showEffectDialog();
            break;
        case R.id.tv_label:
            showTagDialog();
            Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_SETTING_LABEL);
            break;
        case R.id.dv_root:
            KeyboardUtils.hideSoftInput(mHost, mPwdVv);
            break;
        case R.id.rb_public_live:
            KeyboardUtils.hideSoftInput(mHost, mPwdVv);
            onPublicLiveSelected();
            break;
        case R.id.rb_pwd_live:
            KeyboardUtils.hideSoftInput(mHost, mPwdVv);
            onPasswordLiveSelected();
            break;
        case R.id.rb_ticket_live:
            KeyboardUtils.hideSoftInput(mHost, mPwdVv);
            onTicketLiveSelected();
            break;
        default:
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners are detached before views are unbound so no event touches fields the unbind
        // has nulled.
        EventBus.getDefault().unregister(this);
        if (orientationHelper != null) {
            orientationHelper.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (imagePicker != null) {
            imagePicker.clearCache();
        }
    }

    /**
     * Animates the panel's translationY from its top offset back to 0 over 100 ms, undoing
     * slideRootOut.
     */
    final void slideRootIn() {
        ObjectAnimator rootDownAni = ObjectAnimator.ofFloat(mRootFl, "translationY",
            mRootFl.getTop(), 0);
        rootDownAni.setDuration(100);
        rootDownAni.start();
    }

    /**
     * Shifts the panel up by distance pixels over 100 ms, for example 300 moves it to -300.
     */
    void slideRootOut(int distance) {
        ObjectAnimator rootUpAni = ObjectAnimator.ofFloat(mRootFl, "translationY", 0, -distance);
        rootUpAni.setDuration(100);
        rootUpAni.start();
    }

    /**
     * Public always enables start; ticket needs a checked charge; password needs exactly four
     * characters, so "123" disables and "1234" enables.
     */
    final void updateStartButton() {
        if (mPublicLiveRb.isChecked()) {
            mStartTv.setEnabled(true);
        } else {
            String pwd = mPwdVv.getContent();
            if (mTicketLiveRb.isChecked() && timeChargeAdapter.hasCheckedCharge()) {
                mStartTv.setEnabled(true);
            } else if (mPwdLiveRb.isChecked() && !TextUtils.isEmpty(pwd)
                       && pwd.length() == 4) {
                mStartTv.setEnabled(true);
            } else {
                mStartTv.setEnabled(false);
            }

        }
    }

    private void fillFromPrepare() {
        String title = livePrepare.getTitle();
        if (!TextUtils.isEmpty(title)) {
            this.mTitleEdt.setText(title);
            // Cursor goes to the end of the prefilled title.
            mTitleEdt.setSelection(mTitleEdt.getText().length());
        }
        showCover(livePrepare.getCoverUrl());
        // Only the first prepared tag is shown.
        List<String> tags = livePrepare.getTags();
        if (tags != null && !tags.isEmpty()) {
            this.mSelectTagTv.setText(tags.get(0));
        }
        List<Long> tickets = livePrepare.getTickets();
        // With no ticket prices the adapter gets no data and the ticket mode can never enable
        // start.
        if (tickets != null && !tickets.isEmpty()) {
            for (Long price : tickets) {
                TimeCharge timeCharge = new TimeCharge(price);
                timeCharges.add(timeCharge);
            }
            timeChargeAdapter.setNewData(timeCharges);
        }
    }

    private void showCover(String coverUrl) {
        this.coverUrl = coverUrl;
        MangoImageLoader.ImageLoaderBuilder builder =
            new MangoImageLoader.ImageLoaderBuilder(mHost);
        // The same drawable serves as placeholder and error image, so a cover that fails to load
        // looks like no cover.
        Integer placeholderId = R.drawable.ic_live_cover_placeholder;
        builder.setPlaceholderId(placeholderId);
        builder.setErrorId(placeholderId);
        builder.setFitCenter(true);
        builder.setCornerRadius(16);
        builder.build().display(this.coverUrl, this.mCoverIv);
    }

    /**
     * Shows a cancelable loading dialog; the upload observer in initData closes it or turns it
     * into an error.
     */
    private void uploadCover(File file) {
       showDialogResCancelable(R.string.uploading);
       fileUploadViewModel.upload(this, file);
    }

    private void showTagDialog() {
        if (livePrepare == null) {
            return;
        }
        // Without option tags the label click does nothing.
        List<String> optionTags = livePrepare.getOptionTags();
        if (optionTags == null || optionTags.isEmpty()) {
            return;
        }
        String currentTag = mSelectTagTv.getText().toString();
        List<LiveTag> tags = new ArrayList<>();
        for (String option : optionTags) {
            LiveTag tag = new LiveTag(option);
            // The option equal to the current label starts checked; the default label text matches
            // no option.
            if (option.equals(currentTag)) {
                tag.setChecked(true);
            }
            tags.add(tag);
        }
        SelectTagDialog selectTagDialog = SelectTagDialog.newInstance(
            new ArrayList<>(tags));
        selectTagDialog.show(getChildFragmentManager(), "selectTagDialog");
    }

    private void showEffectDialog() {
        // The settings panel hides while the effect dialog is open and returns only through the
        // cancel callback.
        mRootFl.setVisibility(View.GONE);
        // 效果设置弹框
        EffectSettingDialog dialog = new EffectSettingDialog(R.style.EffectDialogStyle);
        dialog.setCancelCallback(d -> mRootFl.setVisibility(View.VISIBLE));
        // Both callbacks cast the host to LivePushActivity, so this fragment must be hosted there.
        dialog.setItemChildClickListener((adapter, view) -> ((LivePushActivity) getActivity()).applyFaceEffect(adapter));
        dialog.setItemClickListener(text -> ((LivePushActivity) getActivity()).showEffectText(text, 1500));
        dialog.show(getChildFragmentManager(), "mEffectSettingDialog");
    }


    private void showCoverPicker() {
        ChoosePhotoDialog choosePhotoDialog = ChoosePhotoDialog.newInstance();
        // Only the album option is offered; the dialog is dismissed before the gallery opens.
        choosePhotoDialog.setTakePhotoVisible(false);
        choosePhotoDialog.setFromAlbumListener(v -> {
            choosePhotoDialog.dismiss();
            imagePicker.openGallery(true);
        });
        choosePhotoDialog.setCancelListener(v-> choosePhotoDialog.dismiss());
        choosePhotoDialog.show(getChildFragmentManager(), "choosePhotoDialog");
    }

    private void showBeautyDialog() {
        mRootFl.setVisibility(View.GONE);
        BeautySettingDialog dialog = BeautySettingDialog.newInstance();
        dialog.setCancelCallback(d -> mRootFl.setVisibility(View.VISIBLE));
        dialog.show(getChildFragmentManager(), "beautySettingDialog");
    }

    /**
     * Used by the retry path, where no mode was chosen here: a non-empty passphrase or any
     * positive price counts as paid or private.
     */
    private boolean hasTicketConfig() {
        return !TextUtils.isEmpty(livePrepare.getTicketPassphase())
            || livePrepare.getTicketPrice() > 0 || livePrepare.getTicketPriceInPeriod() > 0;
    }

    private void showRetryDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.setMessage(getString(R.string.live_start_failed_retry));
        confirmDialog.setCancelListener(v -> {
            confirmDialog.dismissAllowingStateLoss();
        });
        confirmDialog.setOkListener(v -> {
            confirmDialog.dismissAllowingStateLoss();
            // A retry sends only the stream name and uses the retry push URL instead of the normal
            // one.
            LiveOnConfig config = new LiveOnConfig();
            config.setStreamName(livePrepare.getRetryStreamName());
            liveViewModel.startLive(config).observe(this, response -> {
                String pushStreamUrl = livePrepare.getRetryPushStreamUrl();
                String rtcPushStreamUrl = livePrepare.getRtcPushStreamUrl();
                handleLiveResult(response, hasTicketConfig(), pushStreamUrl, rtcPushStreamUrl);
            });
        });
        confirmDialog.show(getChildFragmentManager(), "confirmDialog");
    }

    private void onPublicLiveSelected() {
        updateOptionVisibility();
        updateStartButton();
        // 更新开播数据埋点
        Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_SETTING_PUBLIC);
    }

    private void onPasswordLiveSelected() {
        updateOptionVisibility();
        updateStartButton();
        // 更新开播数据埋点
        Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_SETTING_PRIVATE);
    }

    private void onTicketLiveSelected() {
        updateOptionVisibility();
        updateStartButton();
        // 更新开播数据埋点
        Analytics.getInstance().trackEvent(AnalyticsEvent.LIVE_SETTING_PRIVATE);
    }

    /**
     * Shows only the input for the checked mode; password mode also focuses the digit field.
     */
    private void updateOptionVisibility() {
        if (mPublicLiveRb.isChecked()) {
            mPwdVv.setVisibility(View.GONE);
            mPwdTipsTv.setVisibility(View.GONE);
            mTicketRv.setVisibility(View.GONE);
        } else if (mPwdLiveRb.isChecked()) {
            mTicketRv.setVisibility(View.GONE);
            mPwdVv.setVisibility(View.VISIBLE);
            mPwdVv.setFocusable(true);
            mPwdVv.requestFocus();
            mPwdTipsTv.setVisibility(View.VISIBLE);
        } else if (mTicketLiveRb.isChecked()) {
            mTicketRv.setVisibility(View.VISIBLE);
            mPwdVv.setVisibility(View.GONE);
            mPwdTipsTv.setVisibility(View.GONE);
        }
    }

    private void startLive() {
        if (livePrepare == null) {
            return;
        }
        showDefaultLoading();
        // Subscribes the IM client to the user's own uid before the start request; the request
        // follows after 500 ms.
        ImClient.subscribeLive(UserManager.getInstance().getUser().getUid());
        getView().postDelayed(() -> {
            // Skips the request if the fragment was detached during the delay.
            if (getContext() != null) {
                liveViewModel.startLive(buildLiveConfig()).observe(this, response -> {
                    // Any non-public mode counts as ticketed here, unlike hasTicketConfig in the
                    // retry path.
                    boolean hasTicketConfig = mPwdLiveRb.isChecked() || mTicketLiveRb.isChecked();
                    String pushStreamUrl = livePrepare.getPushStreamUrl();
                    String rtcPushStreamUrl = livePrepare.getRtcPushStreamUrl();
                    handleLiveResult(response, hasTicketConfig, pushStreamUrl, rtcPushStreamUrl);
                });
            }
        }, 500);
    }

    private void handleLiveResult(ApiResponse<?> response,
                                  boolean hasTicketConfig, String pushStreamUrl, String rtcPushStreamUrl) {
        if (response.isSuccess()) {
            dismissLoading();
            // On success the response data must be a LiveEntryData, or the cast throws.
            LiveEntryData liveEntryData = (LiveEntryData) response.getData();
            LiveOnData liveOnData = new LiveOnData(hasTicketConfig, pushStreamUrl, liveEntryData,
                rtcPushStreamUrl);
            liveViewModel.postLiveOn(liveOnData);
        } else {
            // On failure the server message stays in the loading dialog; the false flag matches
            // the upload error case.
            showLoading(response.getMessage(), false);
        }
    }

    private LiveOnConfig buildLiveConfig() {
        LiveOnConfig config = new LiveOnConfig();
        config.setStreamName(livePrepare.getStreamName());
        config.setTitle(getTitleText());
        config.setTag(getSelectedTag());
        config.setCover(coverUrl);
        config.setRemindFans(mRemindFansCb.isChecked());
        // Ticket mode leaves the price unset when no charge is checked.
        if (mTicketLiveRb.isChecked()) {
            config.setPrivate(true);
            TimeCharge timeCharge = timeChargeAdapter.getCheckedCharge();
            if (timeCharge != null) {
                config.setPrice(timeCharge.getPrice());
            }
        } else if (mPwdLiveRb.isChecked()) {
            config.setPrivate(true);
            config.setPwd(mPwdVv.getContent());
        } else {
            config.setPrivate(false);
        }
        return config;
    }

    private String getTitleText() {
        String title;
        // With views unbound the title falls back to the user's name, or null when there is no
        // user.
        if (mTitleEdt == null) {
            User user = UserManager.getInstance().getUser();
            title = user != null ? user.getName() : null;
        } else {
            title = mTitleEdt.getText().toString().trim();
        }
        return title;
    }

    private String getSelectedTag() {
        String defTag = getString(R.string.select_tag_default);
        String currentTag = mSelectTagTv.getText().toString();
        // The default "select tag" text means no tag and is sent as "".
        return currentTag.equals(defTag) ? "" : currentTag;
    }

    /**
     * 推流初始化完成
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onPusherInitFinishEvent(PusherInitEvent event) {
        // Sticky, so an init event posted before registration is still delivered on register; this
        // enables start in every mode regardless of updateStartButton.
        mStartTv.setEnabled(true);
        mEffectIb.setEnabled(true);
        mCameraFlipIb.setEnabled(true);
        mBeautyIb.setEnabled(true);
        // Removes every sticky event on the bus, not just PusherInitEvent, so a later registration
        // will not replay it.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * 显示美颜设置时隐藏直播设置界面中的内容
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onShowBeautyFilterDialogEvent(BeautyFilterEvent event) {
        // MAIN_ORDERED queues this on the main thread even when posted from there.
        if (event.isShowing()) {
            mRootFl.setVisibility(View.GONE);
        } else {
            mRootFl.setVisibility(View.VISIBLE);
        }
    }
}
