/*
 * Runs startup work, then sends the user on to the next screen. loadData starts the config fetch,
 * i18n check and expired-record cleanup, and copies the res assets into the app's files directory.
 * It then calls navigateNext and refreshes DNS. A logged-in user goes to MainActivity once the
 * location check answers; everyone else goes to LoginActivity.
 */
package com.lorbevia.mangoshow.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.appsflyer.AppsFlyerLib;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.manager.LiveForbidRecordManager;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.data.repository.AppConfsRepo;
import com.lorbevia.mangoshow.data.repository.I18nRepo;
import com.lorbevia.mangoshow.data.repository.LocationRepo;
import com.lorbevia.mangoshow.loader.DnsFetcher;
import com.lorbevia.mangoshow.service.lbs.LocationInfo;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.login.activity.LoginActivity;
import com.lorbevia.mangoshow.util.AssetUtil;
import com.lorbevia.mangoshow.vm.LoginViewModel;

public class SplashActivity extends BaseActivity {

    private LoginViewModel loginViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.act_splash;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Needed by navigateNext for the login state and the location check.
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
        new AppConfsRepo().fetch();
        I18nRepo.getInstance().checkResource();
        new LiveForbidRecordManager().deleteExpire();

        // Copy the "res" assets into the files directory
        String resAssetDirectory = "res";
        String resOutputDir = getFilesDir().getPath();
        // The copy is started before navigateNext, with the app's private files directory as the
        // target.
        AssetUtil.copyAssets(this, resAssetDirectory, resOutputDir);

        navigateNext();

        DnsFetcher.fetchDns();
    }

    private void navigateNext() {
        // Logged-in users go through the location check first; others go straight to login.
        if (loginViewModel.isLoggedIn()) {
            LocationRepo locationRepo = new LocationRepo();
            LocationInfo info = locationRepo.getLocationInfo();

            String country = info.getCountry();
            double latitude = info.getLatitude();
            double longitude = info.getLongitude();

            loginViewModel.checkLocation(country, latitude, longitude)
                    .observe(this, response -> {
                        AppsFlyerLib.getInstance()
                                .setCustomerUserId(String.valueOf(UserManager.getInstance().getUser().getUid()));
                        startActivity(MainActivity.createCheckinIntent(this, response.getData()));
                        // Finishing removes the splash screen from the back stack, so back never
                        // returns to it.
                        finish();
                    });
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

}
