/*
 * Shows the avatar of the user held by UserManager, along with that user's level and experience
 * and a progress bar toward the next level. initData creates UserViewModel and initView binds the
 * views. loadData then draws the avatar and requests the level, so binding must happen before
 * loadData runs. A successful level response fills the texts and bar through showLevel, and a
 * failure shows the message and zeroes them through resetLevelViews.
 */
package com.lorbevia.mangoshow.ui.me.level;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Level;
import com.lorbevia.mangoshow.data.model.manager.UserManager;
import com.lorbevia.mangoshow.loader.MangoImageLoader;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.vm.UserViewModel;

public class MyLevelActivity extends BaseActivity {

    private Unbinder unbinder;

    AppCompatImageView mAvatarIv;
    AppCompatTextView mLevelTv;
    AppCompatTextView mCurLevelTv;
    AppCompatTextView mNextLevelTv;
    AppCompatTextView mMyExpTv;
    AppCompatTextView mNextLevelExpTv;
    ProgressBar mProgressPbr;

    private UserViewModel userViewModel;

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    }

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_level;
    }

    @Override
    protected void loadData() {
        loadAvatar();
        loadLevel();
    }

    private void loadAvatar() {
        String coverUrl = UserManager.getInstance().getUser().getAvatar();
        // Circle-cropped, showing the default avatar while loading and when loading fails.
        new MangoImageLoader.ImageLoaderBuilder(this).setCircleCrop(true)
                .setPlaceholderId(R.drawable.default_avatar)
                .setErrorId(R.drawable.default_avatar)
                .build().display(coverUrl, mAvatarIv);
    }

    private void loadLevel() {
        showDefaultLoading();
        // On failure, the loading indicator is replaced by one showing the server message.
        userViewModel.getLevel().observe(this, response -> {
            if (response.isSuccess()) {
                dismissLoading();
                showLevel(response.getData());
            } else {
                showLoading(response.getMessage(), false);
                resetLevelViews();
            }
        });
    }

    /**
     * Fills the resource's single integer placeholder with level; the other two formatters work
     * the same way.
     */
    private String formatLevel(int level) {
        return String.format(getString(R.string.my_level_level), level);
    }

    private String formatExp(int exp) {
        return String.format(getString(R.string.my_level_exp), exp);
    }

    private String formatNextLevelExp(int nextLevelExp) {
        return String.format(getString(R.string.my_level_next_exp), nextLevelExp);
    }

    /**
     * Used after a failed load: every text shows 0 and the bar is empty.
     */
    private void resetLevelViews() {
        String levelText = formatLevel(0);
        String curLevelText = formatLevel(0);
        String curLevelExpText = formatExp(0);
        String nextLevelExpText = formatNextLevelExp(0);
        mLevelTv.setText(levelText);
        mCurLevelTv.setText(curLevelText);
        mNextLevelTv.setText(curLevelText);
        mMyExpTv.setText(curLevelExpText);
        mNextLevelExpTv.setText(nextLevelExpText);
        mProgressPbr.setProgress(0);
    }

    private void showLevel(Level level) {
        // A null level leaves the views as they are.
        if (null == level) {
            return;
        }
        String levelText = formatLevel(level.getCurrentLevel());
        String curLevelText = formatLevel(level.getNextLevel());
        String curLevelExpText = formatExp(level.getCurrentExp());
        String nextLevelExpText = formatNextLevelExp(level.getNextLevelExp());
        // Progress is the truncated percentage of the way from the current level's threshold to
        // the next. Thresholds 100 and 300 with 150 experience give 50 * 100 / 200 = 25. Equal
        // thresholds give 100, which avoids dividing by zero.
        int levelExpRange = level.getNextLevelExp() - level.getCurrentLevelExp();
        int progress = levelExpRange == 0 ? 100
                : (level.getCurrentExp() - level.getCurrentLevelExp()) * 100 / levelExpRange;

        mLevelTv.setText(levelText);
        // mLevelTv and mCurLevelTv both show the current level, while mNextLevelTv shows the next
        // level.
        mCurLevelTv.setText(levelText);
        mNextLevelTv.setText(curLevelText);
        mMyExpTv.setText(curLevelExpText);
        mNextLevelExpTv.setText(nextLevelExpText);
        mProgressPbr.setProgress(progress);
    }

    void onBackClicked(View source) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unbinding twice throws, so this must run exactly once after initView.
        unbinder.unbind();
        super.onDestroy();
    }
}
