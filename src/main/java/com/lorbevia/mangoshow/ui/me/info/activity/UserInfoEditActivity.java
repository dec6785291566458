/*
 * Lets the user edit their profile: avatar, up to five cover photos, name, country, birthday and
 * bio. Each change is sent through UserViewModel.updateUserInfo as a UserInfoEdit that carries
 * only the changed field. On success, saveUserLocally writes the returned UserInfo to UserManager
 * and the local User table. For photos, showPhotoPicker records the slot and onPhotoSourceChosen
 * opens the camera or gallery through PictureHelper. FileUploadViewModel then uploads the picked
 * file, and the shared upload observer routes the URL to updateAvatar or updateCover. Name, bio,
 * country and birthday are shown on screen before the server confirms them.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.UserDetail;
import com.lorbevia.mangoshow.data.model.UserInfo;
import com.lorbevia.mangoshow.data.model.UserInfoEdit;
import com.lorbevia.mangoshow.data.model.UserPrivacy;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.UserRepo;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.data.result.ApiResponse;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.login.activity.SelectCountryActivity;
import com.lorbevia.mangoshow.ui.login.dialog.DatePickerDialog;
import com.lorbevia.mangoshow.ui.me.MeConstants;
import com.lorbevia.mangoshow.ui.widget.CommListDialog;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.util.PictureHelper;
import com.lorbevia.mangoshow.util.TimeUtils;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.vm.FileUploadViewModel;
import com.lorbevia.mangoshow.vm.UserViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 用户信息编辑
 * 头像，照片，用户名，国家，生日，简介 修改
 * 注意：修改后更新本地数据
 */
public class UserInfoEditActivity extends BaseActivity {

    /**
     * These are the five cover slots, filled by the view binding, and initPhotoViews puts them in
     * slot order 0 to 4.
     */
    AppCompatImageView photoImg1;

    AppCompatImageView photoImg2;

    AppCompatImageView photoImg3;

    AppCompatImageView photoImg4;

    AppCompatImageView photoImg5;

    AppCompatImageView headImg;

    AppCompatTextView nameTv;

    AppCompatTextView genderTv;

    AppCompatTextView countryTv;

    AppCompatTextView birthdayTv;

    AppCompatTextView bioTv;

    private Unbinder unbinder;
    private UserViewModel userViewModel; // 用户信息

    /**
     * It is also edited in place after each change, so refreshName, refreshCountry and the other
     * refresh methods redraw from it.
     */
    private UserInfo userInfo; // 初始化时获取的用户数据

    private PictureHelper imagePicker; // 拍照 | 相册选择照片
    private CommListDialog commListDialog; // 选择拍照 | 相册 弹框
    private List<String> dialogItems; // 弹出框数据
    private DatePickerDialog datePickerDialog;

    private FileUploadViewModel fileUploadViewModel; // 文件上传
    /**
     * -1 means the avatar and 0 to 4 a cover slot. Every picker tap overwrites it.
     */
    private int coverIndex; // 拍照的位置
    /**
     * Set when an upload starts and cleared by an upload failure, onAvatarUpdated or
     * onCoversUpdated. While it is true, onPhotoSourceChosen ignores every choice.
     */
    private boolean uploading; // 正在上传照片
    private int uploadIndex; // slot of the running upload, kept apart from later taps
    private List<AppCompatImageView> photoViews = new ArrayList<>();
    /**
     * Replaced with the server's list after each cover change. Edits build a copy, so a failed
     * request leaves this list as it was.
     */
    private List<String> covers = new ArrayList<>(); // 地址列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        // The launching intent must carry a UserInfo under "userInfo", because getExtras() is
        // dereferenced here and bindUserInfo later dereferences userInfo.
        userInfo = (UserInfo) getIntent().getExtras().get("userInfo");
        // Without a detail or cover list, covers stays empty, so refreshCovers shows only the add
        // icon in slot 0.
        if (null != userInfo && null != userInfo.getUserDetail() && null != userInfo.getUserDetail().getCovers()) {
            covers = userInfo.getUserDetail().getCovers();
        }
        imagePicker = new PictureHelper(this);
        // 选取照片回调
        imagePicker.setCallback(file -> uploadImageFile(file));

        fileUploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
        // One observer serves every upload, and uploadIndex picks avatar or cover. On success the
        // loading dialog stays up until the profile update returns.
        fileUploadViewModel.getUploadResult().observe(this, response -> {
            if (response.isSuccess()) {
                String url = response.getData();
                // -1 is the avatar slot, copied from coverIndex when the upload began.
                if (uploadIndex == -1) {
                    updateAvatar(url);
                } else {
                    updateCover(url);
                }
            } else {
                // A failed upload ends here, because no profile request follows to clear the flag.
                uploading = false;
                showLoadingRes(R.string.upload_error, false);
            }
        });
    }

    // 上传图片文件
    private void uploadImageFile(File file) {
        showDialogResCancelable(R.string.uploading);
        uploading = true;
        // Snapshot the slot now, because coverIndex changes if the picker is opened on another
        // slot before this upload returns.
        uploadIndex = coverIndex;
        fileUploadViewModel.upload(this, file);
    }

    // 添加照片，索引，-1：替换头像
    private void showPhotoPicker(final int coverIndex) {
        this.coverIndex = coverIndex;
        // The item listener is built once, so it reads the coverIndex field at click time.
        // Capturing the parameter would keep the first slot forever.
        if (commListDialog == null) {
            // 拍照 | 相册
            commListDialog = new CommListDialog(this, (pos, item) -> onPhotoSourceChosen(pos, this.coverIndex));
        }
        // The items are rebuilt on each opening. Positions 0 and 1 are camera and album, and
        // position 2 is delete, which appears only for a slot that holds a photo. For example,
        // with 2 covers, slot 1 offers delete but slot 2, the add slot, does not.
        dialogItems = new ArrayList<>();
        dialogItems.add(getString(R.string.take_photo));
        dialogItems.add(getString(R.string.open_album));
        if (coverIndex != -1 && covers.size() > coverIndex) {
            dialogItems.add(getString(R.string.delete_photo));
        }
        // Replaced on each opening so the cancel analytics event matches the slot this dialog was
        // opened for.
        commListDialog.setClickListener(v -> {
            commListDialog.dismiss();
            if (coverIndex == -1) {
                Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_AVATAR_CANCEL);
            } else {
                Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_COVER_CANCEL);
            }
        });
        commListDialog.showItems(dialogItems);
        if (coverIndex == -1) {
            Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_AVATAR);
        } else {
            Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_COVER);
        }
    }

    // 删除照片
    private void deleteCover(final int coverIndex) {
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        List<String> list = new ArrayList<>();
        list.addAll(covers);
        // Removes from a copy, since covers changes only when the server answers. An index past
        // the list sends no request at all.
        if (coverIndex < list.size()) {
            list.remove(coverIndex);
            userInfoEdit.setCovers(list);
            userViewModel.updateUserInfo(userInfoEdit).observe(this, response -> onCoversUpdated(response));
        }
    }

    // 更新的信息
    private void onCoversUpdated(final ApiResponse<UserInfo> response) {
        // Clears the upload flag and the loading dialog in both branches, because uploads and
        // deletes both end here.
        uploading = false;
        dismissLoading();
        if (response.isSuccess()) {
            UserInfo userInfo = response.getData();
            // The server's stored list becomes the source of truth and the slots are redrawn from
            // it.
            covers = userInfo.getUserDetail().getCovers();
            refreshCovers();

            saveUserLocally(userInfo.getUserBase(), userInfo.getUserDetail(), userInfo.getUserPrivacy());
        } else {
            ToastUtil.showShortText(this, response.getMessage());
        }
    }

    /**
     * Handles name, country, bio and birthday submissions. The screen was already updated before
     * submitting, so a failure only shows the server message and the edited value stays visible.
     */
    private void onProfileUpdated(final ApiResponse<UserInfo> infoApiResponse) {
        if(infoApiResponse.isSuccess()){
            UserInfo userInfo = infoApiResponse.getData();
            saveUserLocally(userInfo.getUserBase(),userInfo.getUserDetail(),userInfo.getUserPrivacy());

            ToastUtil.showShortText(this,infoApiResponse.getMessage());
        }else{
            ToastUtil.showShortText(this,infoApiResponse.getMessage());
        }
    }

    private void initPhotoViews() {
        // The order must match the indices onViewClicked passes to showPhotoPicker and the cover
        // index refreshCovers draws into each slot.
        photoViews.add(photoImg1);
        photoViews.add(photoImg2);
        photoViews.add(photoImg3);
        photoViews.add(photoImg4);
        photoViews.add(photoImg5);
    }

    private void openBioEditor() {
        Intent intent = new Intent(UserInfoEditActivity.this, EditNameBioActivity.class);
        // A missing detail or bio is sent as empty text.
        intent.putExtra("content", userInfo.getUserDetail() == null || userInfo.getUserDetail().getBio() == null ? "" : userInfo.getUserDetail().getBio());
        intent.putExtra("type", 1);
        // Name and bio share this request code, and onActivityResult tells them apart by the
        // "type" extra the editor returns.
        startActivityForResult(intent, MeConstants.DEFAULT_PAGE_SIZE);
        Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_BIO);
    }

    private void openCountrySelector() {
        // onActivityResult checks request code 101 before any other code.
        startActivityForResult(new Intent(this, SelectCountryActivity.class), 101);
        Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_COUNTRY);
    }

    private void openNameEditor() {
        Intent intent = new Intent(UserInfoEditActivity.this, EditNameBioActivity.class);
        intent.putExtra("content", userInfo.getUserBase().getName());
        // With type 0, the editor's text watcher disables done on blank input.
        intent.putExtra("type", 0);
        startActivityForResult(intent, MeConstants.DEFAULT_PAGE_SIZE);
        Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_NAME);
    }

    @Override
    protected void initView() {
        // Binding must run before initPhotoViews, which reads the bound image fields. Both must
        // run before refreshCovers, which indexes photoViews.
        unbinder = ButterKnife.bind(this);
        initPhotoViews();

        bindUserInfo();
        refreshCovers();
    }

    private void bindUserInfo() {

        // Requires a non-null UserBase and UserPrivacy, which are dereferenced here and in
        // refreshBirthday without checks, unlike the detail in refreshBio.
        genderTv.setText(userInfo.getUserBase().getGender());
        loadAvatar();
        refreshName();
        refreshBio();
        refreshBirthday();
        refreshCountry();
    }

    private void refreshBio() {
        String bio = userInfo.getUserDetail() == null || userInfo.getUserDetail().getBio() == null ? "" : userInfo.getUserDetail().getBio();
        bioTv.setText(bio);
    }

    private void refreshBirthday() {
        // Shown as yyyy-MM-dd, and showBirthdayPicker parses this text back into the picker's
        // start date.
        String birthday = TimeUtils.formatTime(userInfo.getUserPrivacy().getBirthday(), "yyyy-MM-dd");
        birthdayTv.setText(birthday);
    }

    private void refreshCountry() {
        String country = userInfo.getUserBase().getCountry() == null ? "" : userInfo.getUserBase().getCountry();
        countryTv.setText(country);
    }

    private void loadAvatar() {
        MangoImageLoader.ImageLoaderBuilder builder =
                new MangoImageLoader.ImageLoaderBuilder(this);
        builder.setCircleCrop(true);
        builder.setPlaceholderId(R.drawable.ic_avatar_placeholder);
        builder.setErrorId(R.drawable.ic_avatar_error_default);
        builder.build().display(userInfo.getUserBase().getAvatar(), headImg);
    }

    private void refreshName() {
        String name = userInfo.getUserBase().getName() == null ? "" : userInfo.getUserBase().getName();
        nameTv.setText(name);
    }

    // 加载照片
    private void refreshCovers() {
        // Slots below the cover count show photos, the slot equal to the count shows the add icon,
        // and the rest become INVISIBLE, which keeps their layout space. For example, with 2
        // covers, slots 0 and 1 show photos, slot 2 shows the add icon, and slots 3 and 4 are
        // hidden. With 5 or more covers, only the first five show and there is no add slot.
        int total = covers.size();
        for (int i = 0; i < 5; i++) {
            if (i < total) { // 有照片
                photoViews.get(i).setVisibility(View.VISIBLE);
                MangoImageLoader.ImageLoaderBuilder builder =
                        new MangoImageLoader.ImageLoaderBuilder(this);
                builder.setFitCenter(true);
                builder.setCornerRadius(8);
                builder.build().display(covers.get(i), photoViews.get(i));
            } else if (total == i) { // 没有照片
                photoViews.get(i).setVisibility(View.VISIBLE);
                photoViews.get(i).setImageResource(R.drawable.ic_add_photo);
            } else {
                photoViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result stops here, before any branch, so the picker never sees it
        // either.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Code 101 is tested before MeConstants.DEFAULT_PAGE_SIZE, and every other code goes to
        // the picker. These codes must therefore differ from each other and from the picker's.
        if (requestCode == 101) { // 选择国家
            Country country = data.getParcelableExtra("country");
            // The country is shown and sent as its full name.
            userInfo.getUserBase().setCountry(country.getFullName());
            refreshCountry();
            UserInfoEdit edit = new UserInfoEdit();
            edit.setCountry(country.getFullName());
            submitEdit(edit);
        } else if (MeConstants.DEFAULT_PAGE_SIZE == requestCode) { // 昵称 个人简介
            // A missing type gives -1, which matches neither branch, so nothing is updated or
            // sent.
            int type = data.getIntExtra("type", -1);
            String content = data.getStringExtra("content");
            if (type == 0) { // 昵称
                userInfo.getUserBase().setName(content);
                refreshName();
                UserInfoEdit edit = new UserInfoEdit();
                edit.setUsername(content);
                submitEdit(edit);
            } else if (type == 1) { // 个人简介
                // Without a UserDetail, the bio goes only onto the text view, not into userInfo,
                // but it is still submitted.
                if (userInfo.getUserDetail() != null) {
                    userInfo.getUserDetail().setBio(content);
                    refreshBio();
                } else {
                    bioTv.setText(content);
                }
                UserInfoEdit edit = new UserInfoEdit();
                edit.setBio(content);
                submitEdit(edit);
            }
        } else {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the picker cache, then unbinds, after which the bound view fields are null.
        imagePicker.clearCache();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Cover slots map to indices 0 to 4 and the avatar to -1, the same meanings coverIndex,
     * uploadIndex and the upload observer use.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_img:
                finish();
                break;
            case R.id.main_cover_img: // 照片
                showPhotoPicker(0);
                break;
            case R.id.cover_img_2:
                showPhotoPicker(1);
                break;
            case R.id.cover_img_3:
                showPhotoPicker(2);
                break;
            case R.id.cover_img_4:
                showPhotoPicker(3);
                break;
            case R.id.cover_img_5:
                showPhotoPicker(4);
                break;
            case R.id.head_img_edit: // 头像
                showPhotoPicker(-1);
                break;
            case R.id.name_edit_view:
                openNameEditor();
                break;
            case R.id.country_edit_view: // 修改国家
                openCountrySelector();
                break;
            case R.id.birthday_edit_view:
                showBirthdayPicker();
                break;
            case R.id.bio_edit_view:
                openBioEditor();
                break;
        }
    }

    // 拍照 | 相册
    private void onPhotoSourceChosen(final int which, final int position) {
        commListDialog.dismiss();
        // While an upload runs, any choice, delete included, is dropped once the dialog has
        // closed.
        if (uploading) {
            return;
        }
        // 0 is camera, 1 is album, and any other position means delete. Position 2 only exists
        // when showPhotoPicker added the delete item.
        if (which == 0) { // 拍照
            imagePicker.openCamera(true);
            if (position == -1) {
                Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_AVATAR_CAMERA);
            } else {
                Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_COVER_CAMERA);
            }
        } else if (which == 1) { // 相册
            imagePicker.openGallery(true);
            if (position == -1) {
                Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_AVATAR_ALBUM);
            } else {
                Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_COVER_ALBUM);
            }
        } else {
            deleteCover(position); // 删除照片
        }
    }

    // 修改头像后返回
    private void onAvatarUpdated(final ApiResponse<UserInfo> response) {
        uploading = false;
        dismissLoading();
        if (response.isSuccess()) {
            UserInfo userInfo = response.getData();
            String url = userInfo.getUserBase().getAvatar();
            // Only the avatar is copied into the screen's userInfo, while the full response goes
            // to local storage.
            this.userInfo.getUserBase().setAvatar(url);
            loadAvatar();

            saveUserLocally(userInfo.getUserBase(), userInfo.getUserDetail(), userInfo.getUserPrivacy());
        } else {
            ToastUtil.showShortText(this, response.getMessage());
        }
    }

    // 修改头像
    private void updateAvatar(String path) {
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        userInfoEdit.setAvatar(path);
        userViewModel.updateUserInfo(userInfoEdit).observe(this, response -> onAvatarUpdated(response));
    }

    // 添加照片
    private void updateCover(String url) {
        UserInfoEdit userInfoEdit = new UserInfoEdit();
        List<String> list = new ArrayList<>();
        list.addAll(covers);
        // Replaces the photo of an existing slot or appends for the add slot. For example, with 2
        // covers, slot 1 overwrites the second photo and slot 2 yields a list of 3.
        if (uploadIndex < list.size()) {
            list.set(uploadIndex, url);
        } else {
            list.add(url);
        }
        userInfoEdit.setCovers(list);
        // Each call observes a fresh LiveData, and the result takes the same path as a delete.
        userViewModel.updateUserInfo(userInfoEdit).observe(this, response -> onCoversUpdated(response));
    }

    // 提交修改
    private void submitEdit(final UserInfoEdit userInfo) {
        // Shared by the name, country, bio and birthday edits. The parameter shadows the userInfo
        // field.
        userViewModel.updateUserInfo(userInfo).observe(this, response -> onProfileUpdated(response));
    }

    // 更新本地缓存数据
    public void saveUserLocally(final UserBase userBase, final UserDetail userDetail, final UserPrivacy userPrivacy) {
        // 本地保存
        UserManager.getInstance().updateName(userBase.getName());
        // Every field of the three parts is copied, so userBase, userDetail and userPrivacy must
        // all be non-null.
        UserManager.getInstance().updateAvatar(userBase.getAvatar());
        UserManager.getInstance().updateCountry(userBase.getCountry());

        UserManager.getInstance().updateGender(userBase.getGender());
        UserManager.getInstance().updateLevel(userBase.getLevel());
        UserManager.getInstance().updateLevelIcon(userBase.getLevelIcon());
        UserManager.getInstance().updateVipLevel(userBase.getVipLevel());
        UserManager.getInstance().updateVipLevelIcon(userBase.getVipLevelIcon());
        UserManager.getInstance().updateAge(userDetail.getAge());
        UserManager.getInstance().updateBio(userDetail.getBio());
        UserManager.getInstance().updateCovers(userDetail.getCovers());

        UserManager.getInstance().updateBirthday(userPrivacy.getBirthday());

        // 更新本地数据库缓存
        User user = new User();
        // The token comes from UserManager's current user, which must exist, so the rewritten
        // record keeps its token. Everything else comes from the response.
        user.setToken(UserManager.getInstance().getUser().getToken());
        user.setUid(userBase.getUid());
        user.setShortId(userBase.getShortId());

        user.setName(userBase.getName());
        user.setAvatar(userBase.getAvatar());
        user.setCountry(userBase.getCountry());
        user.setGender(userBase.getGender());
        user.setLevelIcon(userBase.getLevelIcon());
        user.setLevel(userBase.getLevel());
        user.setVipLevel(userBase.getVipLevel());
        user.setVipLevelIcon(userBase.getVipLevelIcon());

        user.setAge(userDetail.getAge());
        user.setBio(userDetail.getBio());
        user.setCovers(userDetail.getCovers());

        user.setBirthday(userPrivacy.getBirthday());

        new UserRepo().update(user);
    }

    private void showAgeWarning() {
        ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
        confirmDialog.setMessage(getString(R.string.age_limit_tips));
        confirmDialog.setCancelVisible(false);
        // The dialog is OK-only, and dismissAllowingStateLoss lets it close even after the
        // activity has saved its state.
        confirmDialog.setOkListener(v -> confirmDialog.dismissAllowingStateLoss());
        confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
    }

    /**
     * show date picker dialog
     */
    private void showBirthdayPicker() {
        Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_BIRTHDAY);
        // The dialog and its listener are created once and reused. The listener reads userInfo
        // when a date is picked.
        if (datePickerDialog == null) {
            datePickerDialog = DatePickerDialog.newInstance();
            datePickerDialog.setOnDateChangedListener((view, year, monthOfYear, dayOfMonth) -> {
                Analytics.getInstance().trackEvent(AnalyticsEvent.PERSONAL_EDIT_BIRTHDAY_DONE);
                int current = Calendar.getInstance().get(Calendar.YEAR);
                // Compares years only, so a birth year 18 back passes even if that birthday is
                // later this year.
                if (current - year < 18) { // 年龄不合适
                    showAgeWarning();
                } else {
                    // monthOfYear is 0-based and nothing is zero-padded, so month index 2 and day
                    // 5 become "-3-5 00:00:00" after the year.
                    String dob = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth + " 00:00:00";
                    long time = TimeUtils.parseTime(dob);
                    userInfo.getUserPrivacy().setBirthday(time);
                    refreshBirthday();
                    UserInfoEdit edit = new UserInfoEdit();
                    edit.setBirthday(time);
                    submitEdit(edit);
                }
            });
        }
        // The start date is parsed back from birthdayTv. On failure, for example with empty text,
        // the error is logged and any part not yet parsed stays 0.
        int year = 0;
        int month = 0;
        int day = 0;
        try {
            String[] array = birthdayTv.getText().toString().trim().split("-");
            year = Integer.parseInt(array[0]);
            month = Integer.parseInt(array[1]);
            day = Integer.parseInt(array[2]);
        } catch (Exception ex) {
            Logger.logError("UserInfoEditActivity", ex.getMessage());
        }
        // isAdded stops the same dialog instance being shown twice on a quick double tap.
        if (!datePickerDialog.isAdded()) {
            datePickerDialog.setDay(day);
            // Converts the shown 1-based month to the picker's 0-based one, leaving 0 as it is
            // when parsing failed.
            datePickerDialog.setMonth(month > 0 ? month - 1 : month);
            datePickerDialog.setYear(year);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            datePickerDialog.show(ft, "datePickerDialog");
        }
    }
}
