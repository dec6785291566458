/*
 * Lets the user pick a country from a searchable, letter-indexed list and returns it to the caller
 * as a "country" extra with RESULT_OK. countries holds everything the view model delivered, while
 * the adapter shows a filtered list built by filterCountries from the search text. initData must
 * run before initView, since it creates the adapter that initView attaches. loadData picks the
 * login or general country set from the "login" extra.
 */
package com.lorbevia.mangoshow.ui.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Country;
import com.lorbevia.mangoshow.ui.base.BaseActivity;
import com.lorbevia.mangoshow.ui.login.adapter.SelectCountryAdapter;
import com.lorbevia.mangoshow.ui.widget.SideBar;
import com.lorbevia.mangoshow.vm.SelectCountryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectCountryActivity extends BaseActivity {
    FrameLayout mSearchFl;
    AppCompatEditText mWordEdt;
    AppCompatImageView mClearIv;
    RecyclerView mCountryRv;
    SideBar mIndexSb;
    List<Country> countries;
    SelectCountryAdapter adapter;
    private boolean isLogin;
    private SelectCountryViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_country;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Replaces the listener ButterKnife.bind attached to this view just above; either one
        // clears the search text.
        mClearIv.setOnClickListener(v -> mWordEdt.getText().clear());
        mWordEdt.addTextChangedListener(new SelectCountryActivityTextWatcher(this));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mCountryRv.setLayoutManager(layoutManager);
        mCountryRv.setAdapter(adapter);
        mCountryRv.addOnScrollListener(new SelectCountryScrollListener(this, layoutManager));
        // The adapter shows this layout whenever its data is empty, for example when no country
        // matches the query.
        adapter.setEmptyView(R.layout.select_country_empty, mCountryRv);
        mIndexSb.setOnLetterChangedListener((l, s) -> {
            // The section index must already be loaded, since LiveData.getValue returns null until
            // a value is set.
            Map<String, Integer> sectionsMap = viewModel.getSectionIndexLiveData().getValue();
            Integer position = sectionsMap.get(s);
            // A letter without a section scrolls to the top; otherwise the full-list position is
            // translated, because filtering may have removed rows.
            layoutManager.scrollToPositionWithOffset(position == null ? 0 : toShownPosition(position), 0);
        });
    }

    @Override
    protected void loadData() {
        if (isLogin) {
            viewModel.loadLoginCountries();
            viewModel.loadLoginCountrySections();
        } else {
            viewModel.loadCountries();
            viewModel.loadCountrySections();
        }
    }

    void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_country_clear_iv:
                mWordEdt.getText().clear();
                break;
            case R.id.select_country_back:
                finish();
                break;
        }
    }

    public static Intent createIntent(Context context, boolean login) {
        Intent intent = new Intent(context, SelectCountryActivity.class);
        intent.putExtra("login", login);
        return intent;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        isLogin = getIntent().getBooleanExtra("login", false);
        countries = new ArrayList<>();
        adapter = new SelectCountryAdapter(countries);
        // The lambda's adapter parameter hides the field, hence this.adapter; position indexes the
        // filtered rows currently shown.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Country country = this.adapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra("country", country);
            setResult(RESULT_OK, intent);
            finish();
        });
        viewModel = ViewModelProviders.of(this).get(SelectCountryViewModel.class);
        viewModel.getCountriesLiveData().observe(this, countries -> {
            // Refills the same list the adapter was built with instead of replacing it, then shows
            // it through the current search query.
            this.countries.clear();
            this.countries.addAll(countries);
            filterCountries(mWordEdt.getText().toString());
        });
    }

    // Maps a position in the full country list to the first shown row at or after it
    private int toShownPosition(int fullPosition) {
        // After the first filter the adapter's data is a separate list from countries, so
        // positions in the two differ.
        List<Country> shown = adapter.getData();
        for (int i = 0; i < shown.size(); i++) {
            // Example: full list [A, B, C, D], shown [A, D], fullPosition 2: A sits at 0 and D at
            // 3, so row 1 is returned. With no row at or after it the last row is used, and an
            // empty list gives 0.
            if (countries.indexOf(shown.get(i)) >= fullPosition) {
                return i;
            }
        }
        return Math.max(0, shown.size() - 1);
    }

    // Digits match the dialing code, anything else the country name
    void filterCountries(String query) {
        List<Country> filterResults = new ArrayList<>();
        for (Country country : countries) {
            // matches needs the whole query to be digits, so "86" searches codes while "+86" or ""
            // search names; an empty query matches every name.
            if (query.matches("\\d+")) {
                if (country.getCode().contains(query)) {
                    filterResults.add(country);
                }
            } else {
                if (country.getFullName().toUpperCase().contains(query.toUpperCase())) {
                    filterResults.add(country);
                }
            }
        }
        adapter.setNewData(filterResults);
        adapter.notifyDataSetChanged();
    }
}
