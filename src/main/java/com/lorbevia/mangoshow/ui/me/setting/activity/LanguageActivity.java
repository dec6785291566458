/*
 * Lets the user pick an interface language from the list LanguageRepo loads, or clear the pick to
 * follow the system locale, and applies it on Done. loadData marks the saved language in the
 * adapter and records its index in selectedPosition; item taps and the clear button update
 * clickedPosition, selectedLanguage and the adapter, and enable Done only when the choice differs
 * from the saved one. Done saves the choice, refreshes I18nRepo, sets the locale on this activity
 * and the application, then restarts MainActivity.
 */
package com.lorbevia.mangoshow.ui.me.setting.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Language;
import com.lorbevia.mangoshow.data.repository.I18nRepo;
import com.lorbevia.mangoshow.data.repository.LanguageRepo;
import com.lorbevia.mangoshow.util.LocaleUtils;
import com.lorbevia.mangoshow.ui.MainActivity;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.me.setting.adapter.LanguageAdapter;

import java.util.List;
import java.util.Locale;

public class LanguageActivity extends BaseActivity
{
    /**
     * These three views are assigned by LanguageActivity_ViewBinding, so they stay
     * package-private.
     */
    AppCompatTextView mDoneTv;
    RecyclerView mLanguageRv;
    AppCompatImageView mSelectedIv;
    private LanguageAdapter languageAdapter;
    private Language selectedLanguage;
    private LanguageRepo languageRepo;
    /**
     * Index of the saved language in the loaded list, or -1 when none is saved or on first load no
     * entry matches its name; taps compare against it to decide whether Done is enabled.
     */
    private int selectedPosition;
    /**
     * Index tapped during this visit, or -1 when nothing was tapped or clear was pressed last;
     * whenever it is not -1, selectedLanguage holds that entry.
     */
    private int clickedPosition;
    
    public LanguageActivity() {
        this.selectedPosition = -1;
        this.clickedPosition = -1;
    }
    
    public static Intent getStartIntent(final Context context) {
        return new Intent(context, LanguageActivity.class);
    }
    
    /**
     * Precondition: selectedLanguage is non-null, which onClick ensures before calling this.
     */
    private void applyLanguage() {
        final String language = this.selectedLanguage.getLanguage();
        final String country = this.selectedLanguage.getCountry();
        Locale system;
        // No language chosen: follow the system locale
        if (TextUtils.isEmpty(language) && TextUtils.isEmpty(country)) {
            system = Resources.getSystem().getConfiguration().locale;
        }
        else {
            system = new Locale(language, country);
        }
        // The locale is set on this activity and on the application instance, so both contexts
        // carry it.
        LocaleUtils.setLocale(this, system);
        LocaleUtils.setLocale(MangoShowApplication.getInstance(), system);
    }
    
    private void restartMainActivity() {
        // With the task cleared, every existing activity, this one included, is removed, so the
        // screens come back built under the new locale.
        final Intent intent = new Intent(this, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224);
        this.startActivity(intent);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }
    
    @Override
    protected void initData(@Nullable final Bundle bundle) {
        // initView and loadData use the repo and adapter created here, so this must run before
        // them.
        this.languageRepo = new LanguageRepo(this);
        this.languageAdapter = new LanguageAdapter();
        // Example: with the saved language at index 2, tapping index 2 highlights it but leaves
        // Done disabled, while tapping index 4 enables Done; either tap hides the follow-system
        // check mark.
        this.languageAdapter.setOnItemClickListener((adapter, view, position) -> {
            this.mSelectedIv.setVisibility(View.GONE);
            this.selectedLanguage = this.languageAdapter.getItem(position);
            this.mDoneTv.setEnabled(this.selectedPosition != position);
            this.clickedPosition = position;
            this.languageAdapter.setSelectedPosition(position);
            this.languageAdapter.notifyDataSetChanged();
        });
    }
    
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        this.mLanguageRv.setLayoutManager(new LinearLayoutManager(this));
        this.mLanguageRv.setAdapter(this.languageAdapter);
    }
    
    @Override
    protected void loadData() {
        final List<Language> loadAll = this.languageRepo.loadAll();
        final Language selectedLanguage = this.languageRepo.getSelectedLanguage();
        // A saved language with a non-empty name is matched by name against the list and the first
        // match becomes selectedPosition; if none matches, selectedPosition stays -1 on the first
        // load while the check mark is still hidden.
        if (!TextUtils.isEmpty(selectedLanguage.getName())) {
            this.mSelectedIv.setVisibility(View.GONE);
            for (int i = 0; i < loadAll.size(); ++i) {
                if (loadAll.get(i).getName().equals(selectedLanguage.getName())) {
                    this.selectedPosition = i;
                    this.languageAdapter.setSelectedPosition(this.selectedPosition);
                    break;
                }
            }
        }
        else {
            this.selectedPosition = -1;
            this.mSelectedIv.setVisibility(View.VISIBLE);
        }
        // The list is handed over after the selected position is set, so the adapter already knows
        // which row to mark when it binds.
        this.languageAdapter.setNewData(loadAll);
    }
    
    public void onClick(final View view) {
        switch (view.getId()) {
            default: {
                break;
            }
            case R.id.language_save_tv: {
                // With no tapped entry, a freshly constructed Language replaces any earlier tapped
                // one, so a clear followed by Done saves that instead; applyLanguage follows the
                // system locale when its language and country are empty.
                if (this.clickedPosition == -1) {
                    this.selectedLanguage = new Language();
                }
                // The order is save, let I18nRepo check resources, set the locale, then restart,
                // so MainActivity starts after all of these are updated.
                this.languageRepo.saveSelectedLanguage(this.selectedLanguage);
                I18nRepo.getInstance().checkResource();
                this.applyLanguage();
                this.restartMainActivity();
                break;
            }
            case R.id.language_clear: {
                // Clearing counts as a change only if a specific language is saved, hence Done is
                // enabled only when selectedPosition is not -1.
                this.clickedPosition = -1;
                this.mSelectedIv.setVisibility(View.VISIBLE);
                this.mDoneTv.setEnabled(this.selectedPosition != -1);
                this.languageAdapter.setSelectedPosition(-1);
                this.languageAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.language_back: {
                this.finish();
                break;
            }
        }
    }
}
