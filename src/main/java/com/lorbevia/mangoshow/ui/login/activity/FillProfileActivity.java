/*
 * Collects avatar, gender, birthday and country for a new account and submits them through
 * LoginViewModel.register. There are two entry paths: createCountryIntent passes a country and
 * password, and createThirdPartIntent passes third-party info whose register token and avatar are
 * applied in loadData. initData reads the extras and wires observers on three ViewModels, loadData
 * fills the views, and clicks arrive through onViewClick from the generated binding. A picked
 * photo is uploaded and the returned URL is kept in avatarUrl for registration. A register result
 * with code 1 opens RecommendActivity and finishes this screen.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.analytics.Analytics;
import com.lorbevia.mangoshow.analytics.AnalyticsEvent;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.data.model.Gender;
import com.lorbevia.mangoshow.data.model.RegisterToken;
import com.lorbevia.mangoshow.data.model.ThirdPartRegisterInfo;
import com.lorbevia.mangoshow.util.PictureHelper;
import com.lorbevia.mangoshow.util.TimeUtils;
import com.lorbevia.mangoshow.util.Logger;
import com.lorbevia.mangoshow.util.ToastUtil;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.home.activity.RecommendActivity;
import com.lorbevia.mangoshow.ui.login.dialog.DatePickerDialog;
import com.lorbevia.mangoshow.ui.widget.ChoosePhotoDialog;
import com.lorbevia.mangoshow.ui.widget.ConfirmDialog;
import com.lorbevia.mangoshow.vm.FileUploadViewModel;
import com.lorbevia.mangoshow.vm.LoginViewModel;
import com.lorbevia.mangoshow.vm.SelectCountryViewModel;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class FillProfileActivity extends BaseActivity {
  AppCompatImageView mAvatarIv;

  RadioGroup mGenderRg;

  AppCompatTextView mBirthdayTv;

  AppCompatTextView mCountryTv;

  AppCompatImageView mCountryIv;

  AppCompatTextView mNextTv;

  private DatePickerDialog datePickerDialog;

  private Unbinder unbinder;

  /**
   * Holds the value returned by TimeUtils.parse. It is set to 1990-01-01 in initData and replaced
   * only when the picker accepts a date that passes the year check.
   */
  private long birthday;

  /**
   * Null on the third-party path, because that intent carries no country, so updateCountry falls
   * back to the default country.
   */
  private Country country;

  /**
   * Set only on the country path; it stays null for third-party registration and is passed to
   * register as it is.
   */
  private String password;

  // 拍照图片选择
  private PictureHelper imageSelector;

  private FileUploadViewModel fileUploadViewModel;

  private LoginViewModel loginViewModel;

  private SelectCountryViewModel selectCountryViewModel;

  private ThirdPartRegisterInfo thirdPartInfo;

  /**
   * URL sent with registration. It comes from the third-party info or from a successful upload,
   * and stays null if neither happens.
   */
  private String avatarUrl;

  /**
   * initData reads these extras back under the same keys, so a key change must be made in both
   * places.
   */
  public static Intent createCountryIntent(Context context, Country country, String password) {
    Intent intent = new Intent(context, FillProfileActivity.class);
    intent.putExtra("country", country);
    intent.putExtra("pwd", password);
    return intent;
  }

  /**
   * Carries no country or password extra, so updateCountry fills in a default country and the
   * password stays null.
   */
  public static Intent createThirdPartIntent(Context context, ThirdPartRegisterInfo thirdPartRegisterInfo) {
    Intent intent = new Intent(context, FillProfileActivity.class);
    intent.putExtra("third_part_register_info", thirdPartRegisterInfo);
    return intent;
  }

  /**
   * 上传头像
   */
  private void uploadAvatar(File file) {
    // Shows a cancelable dialog; the upload result observer in initData then dismisses it or
    // replaces it with an error.
    showDialogResCancelable(R.string.uploading);
    fileUploadViewModel.upload(this, file);
  }

  /**
   * 显示出生年月日
   */
  private void isDialogAttached() {
    // Writes the birthday as yyyy-MM-dd, the format showBirthdayPicker splits on '-' to seed the
    // picker, so the two must change together.
    String birthdayStr = TimeUtils.format(birthday, "yyyy-MM-dd");
    mBirthdayTv.setText(birthdayStr);
  }

  /**
   * 更新国家
   */
  private void updateCountry() {
    if (country == null) {
      // Fallback for the third-party path and for any intent without a country extra.
      country = selectCountryViewModel.getDefaultCountry();
    }
    mCountryIv.setImageResource(country.getFlag());
    mCountryTv.setText(country.getFullName());
  }

  /**
   * 加载第三方登录信息成功后的回调
   */
  private void loadThirdPartInfo() {
    if (thirdPartInfo != null) {
      // 保存注册token
      RegisterToken.sToken = thirdPartInfo.getRegisterToken();
      avatarUrl = thirdPartInfo.getAvatar();
      loadAvatar();
    }
  }

  /**
   * 获取性别
   *
   * @return 性别
   */
  private Gender getSelectedGender() {
    Gender gender;
    // Any other state, including no selection, maps to female; submitProfile checks that a button
    // is checked, so register never gets that default.
    if (R.id.rb_male == mGenderRg.getCheckedRadioButtonId()) {
      gender = Gender.male;
    } else {
      gender = Gender.female;
    }
    return gender;
  }

  /**
   * 加载头像
   */
  private void loadAvatar() {
    MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(this);
    builder.setPlaceholderId(R.drawable.ic_avatar_placeholder);
    builder.setErrorId(R.drawable.ic_avatar_error_default);
    // Circle crop applies to every avatar shown here, whether it came from third-party info or
    // from an upload.
    builder.setCircleCrop(true);
    builder.build().display(avatarUrl, mAvatarIv);
  }

  /**
   * 提交资料
   */
  private void submitProfile() {
    // 没有选择的时候给个提示
    if (R.id.rb_male != mGenderRg.getCheckedRadioButtonId() &&
      R.id.rb_female != mGenderRg.getCheckedRadioButtonId()) {
      // Rejects submit when neither radio button is checked, before any loading indicator or
      // network call.
      ToastUtil.showShort(this, R.string.select_gender_tips);
      return;
    }
    showDefaultLoading();
    // The result arrives later on the login result observer in initData, which dismisses this
    // loading indicator or replaces it.
    loginViewModel.register(this, avatarUrl, getSelectedGender(), birthday, country, password);
  }

  /**
   * 显示未满足18岁强制为未满18提示框
   */
  private void showUnderageDialog() {
    // The dialog only closes itself and leaves the birthday unchanged, so the user must pick
    // again.
    ConfirmDialog confirmDialog = ConfirmDialog.newInstance(true);
    confirmDialog.setMessage(getString(R.string.age_limit_tips));
    confirmDialog.setCancelVisible(false);
    confirmDialog.setOkListener(v -> confirmDialog.dismissAllowingStateLoss());
    confirmDialog.show(getSupportFragmentManager(), "confirmDialog");
  }

  /**
   * 显示照片对话框
   */
  private void showPhotoDialog() {
    ChoosePhotoDialog choosePhotoDialog = ChoosePhotoDialog.newInstance();
    choosePhotoDialog.setTakePhotoListener(v -> {
      choosePhotoDialog.dismiss();
      // The captured or chosen file returns through onActivityResult to PictureHelper, whose
      // callback set in initData calls uploadAvatar.
      imageSelector.openCamera(true);
    });
    choosePhotoDialog.setFromAlbumListener(v -> {
      choosePhotoDialog.dismiss();
      imageSelector.openGallery(true);
    });
    choosePhotoDialog.setCancelListener(v -> choosePhotoDialog.dismiss());
    choosePhotoDialog.show(getSupportFragmentManager(), "choosePhotoDialog");
  }

  /**
   * 显示DatePicker
   */
  private void showBirthdayPicker() {
    // The dialog is created once and reused, so its date listener is registered only once.
    if (datePickerDialog == null) {
      datePickerDialog = DatePickerDialog.newInstance();
      datePickerDialog.setOnDateChangedListener((DatePicker datePicker, int year, int month, int day) -> {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Only the years are compared. With current year Y, picking Y-17 shows the underage
        // dialog, while Y-18 is accepted even when that birthday falls later in the year.
        if (currentYear - year < 18) {
          showUnderageDialog();
        } else {
          // DatePicker months are zero-based, so one is added; for example, 1995, 0, 9 parses
          // "1995-1-9 00:00:00".
          birthday = TimeUtils.parse(year + "-" + (month + 1) + "-" + day + " 00:00:00");
          isDialogAttached();
        }
      });
    }

    // These stay 0 when the shown text can't be split into three numbers; the exception is logged
    // and the picker gets the zeros.
    int year = 0;
    int month = 0;
    int dayOfMonth = 0;
    // 按已显示的生日初始化DatePicker
    try {
      String birthdayStr = mBirthdayTv.getText().toString().trim();
      String[] strArray = birthdayStr.split("-");
      year = Integer.parseInt(strArray[0]);
      month = Integer.parseInt(strArray[1]);
      dayOfMonth = Integer.parseInt(strArray[2]);
    } catch (Exception e) {
      Logger.error("FillProfileActivity", e.getMessage());
    }
    // Skips showing when the fragment is already added, so a second fast tap does not show it
    // twice.
    if (!datePickerDialog.isAdded()) {
      datePickerDialog.setDay(dayOfMonth);
      // Turns the shown one-based month back into a zero-based one: "1990-01-01" gives month 0,
      // and after a failed parse 0 is kept instead of -1.
      datePickerDialog.setMonth(month > 0 ? month - 1 : month);
      datePickerDialog.setYear(year);
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
      datePickerDialog.show(transaction, "datePickerDialog");
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_fill_profile;
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState) {
    Intent intent = getIntent();
    // getParcelableExtra and getStringExtra return null for absent keys, so which fields are set
    // depends on the factory that built the intent.
    country = intent.getParcelableExtra("country");
    password = intent.getStringExtra("pwd");
    thirdPartInfo = intent.getParcelableExtra("third_part_register_info");
    // Default birthday that loadData shows until the picker changes it.
    birthday = TimeUtils.parse("1990-01-01 00:00:00");

    imageSelector = new PictureHelper(this);
    // The picked or captured file is uploaded right away.
    imageSelector.setCallback(file -> uploadAvatar(file));

    fileUploadViewModel = ViewModelProviders.of(this).get(FileUploadViewModel.class);
    fileUploadViewModel.getUploadResult().observe(this, apiResponse -> {
      // On success the returned data becomes avatarUrl and the avatar view reloads; on failure the
      // loading dialog shows the upload error instead.
      if (apiResponse.isSuccess()) {
        dismissLoading();
        avatarUrl = apiResponse.getData();
        loadAvatar();
      } else {
        showLoadingRes(R.string.upload_error, false);
      }
    });

    selectCountryViewModel = ViewModelProviders.of(this).get(SelectCountryViewModel.class);
    // Receives the country passed to the ViewModel from onActivityResult after
    // SelectCountryActivity returns.
    selectCountryViewModel.getSelectedCountryLiveData().observe(this, country -> {
      this.country = country;
      updateCountry();
    });

    loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
    loginViewModel.getLoginResultLiveData().observe(this, resultInfo -> {
      // Code 1 sends a registration-complete analytics event, opens RecommendActivity with the
      // check-in data and finishes. Code 2 shows the server message, and any other code only
      // dismisses the loading dialog.
      switch (resultInfo.getCode()) {
        case 1: {
          Map<String, Object> values = new HashMap<>();
          Analytics.getInstance().trackAppsFlyerEvent("af_complete_registration", values, null);
          dismissLoading();
          startActivity(RecommendActivity.newIntent(this, resultInfo.getCheckin()));
          finish();
          break;
        }
        case 2: {
          showLoading(resultInfo.getMessage(), false);
          break;
        }
        default: {
          dismissLoading();
          break;
        }
      }
    });
  }

  @Override
  protected void initView() {
    // Must run before any view field is used; the Unbinder is kept for onDestroy.
    unbinder = ButterKnife.bind(this);

    // Runs on every change of the checked button; any id other than male is tracked as female.
    mGenderRg.setOnCheckedChangeListener((group, checkedId) -> {
      if (R.id.rb_male == group.getCheckedRadioButtonId()) {
        Analytics.getInstance().trackEvent(AnalyticsEvent.WRITE_INFORMATION_SET_GENDER_MALE);
      } else {
        Analytics.getInstance().trackEvent(AnalyticsEvent.WRITE_INFORMATION_SET_GENDER_FEMALE);
      }
    });
  }

  @Override
  protected void loadData() {
    // All three calls write to views, so they need the binding done in initView; updateCountry
    // also supplies a default country when the intent had none.
    isDialogAttached();
    updateCountry();
    loadThirdPartInfo();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // PictureHelper gets every result, cancelled ones included, before the RESULT_OK filter below.
    imageSelector.onActivityResult(requestCode, resultCode, data);

    if (resultCode != RESULT_OK) {
      return;
    }

    switch (requestCode) {
      // 101 matches the request code used to open SelectCountryActivity in onViewClick.
      case 101:
        Country country = data.getParcelableExtra("country");
        // The view is updated by the selected-country observer in initData, not here.
        selectCountryViewModel.selectCountry(country);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Clears the bound views and click listeners before the base teardown.
    unbinder.unbind();
    super.onDestroy();
  }

  /**
   * Single entry point for the generated click listeners, where the view id picks the action.
   * Analytics is tracked after each action, even when submitProfile rejects the input.
   */
  void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.tv_next:
        submitProfile();
        Analytics.getInstance().trackEvent(AnalyticsEvent.WRITE_INFORMATION_NEXT);
        break;
      case R.id.iv_avatar:
        showPhotoDialog();
        Analytics.getInstance().trackEvent(AnalyticsEvent.WRITE_INFORMATION_SET_PORTRAIT);
        break;
      case R.id.tv_birthday:
        showBirthdayPicker();
        Analytics.getInstance().trackEvent(AnalyticsEvent.WRITE_INFORMATION_SET_BIRTHDAY);
        break;
      case R.id.rl_country:
        startActivityForResult(new Intent(this, SelectCountryActivity.class), 101);
        Analytics.getInstance().trackEvent(AnalyticsEvent.CHOOSE_COUNTRY);
        break;
      case R.id.back:
        finish();
        Analytics.getInstance().trackEvent(AnalyticsEvent.WRITE_INFORMATION_RETURN);
        break;
      default:
        break;
    }
  }
}
