/*
 * Persists filter choices in the "filter" preferences file: one float level per filter, keyed by
 * the filter's name, plus the index of the selected filter. loadAll builds the list of six filters
 * from those levels and marks the selected one. getSelectFilter indexes that same list, so loadAll
 * must have run first on the same instance. update writes levels back and setSelectIndex stores
 * the choice, both with apply.
 */
package com.lorbevia.mangoshow.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.faceunity.entity.Filter;
import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.R;

import java.util.ArrayList;
import java.util.List;

public class FilterRepo {

    private static final String FILTER = "filter";

    private static final String SELECT_INDEX = "select_index";

    private SharedPreferences mPreferences;

    /**
     * Empty until loadAll runs; each loadAll call appends another six entries.
     */
    private List<Filter> mFilters = new ArrayList<>();

    private Filter mSelectFilter;

    public FilterRepo() {
        this.mPreferences = MangoShowApplication.getInstance().getSharedPreferences(FILTER, Context.MODE_PRIVATE);
    }

    public Filter getSelectFilter() {
        // The default index 1 is bailiang1 in the order loadAll builds the list. Indexes 0 to 5
        // are in range for one loaded list.
        int selectIndex = mPreferences.getInt(SELECT_INDEX, 1);
        return mFilters.get(selectIndex);
    }

    public int getSelectIndex() {
        return mPreferences.getInt(SELECT_INDEX, 1);
    }

    public List<Filter> loadAll() {
        // Unsaved levels default to 0.7. origin is always added with level 0, and its level is
        // never read from preferences.
        float bailiang = mPreferences.getFloat("bailiang1", 0.7f);
        float fennen = mPreferences.getFloat("fennen1", 0.7f);
        float xiaoqingxin = mPreferences.getFloat("xiaoqingxin6", 0.7f);
        float lengsediao = mPreferences.getFloat("lengsediao1", 0.7f);
        float nuansediao = mPreferences.getFloat("nuansediao1", 0.7f);
        mFilters.add(new Filter("origin", R.string.origin, R.drawable.filter_item_origin, 0));
        mFilters.add(new Filter("bailiang1", R.string.bailiang1, R.drawable.filter_item_bailiang1, bailiang));
        mFilters.add(new Filter("fennen1", R.string.fennen1, R.drawable.filter_item_fennen1, fennen));
        mFilters.add(new Filter("xiaoqingxin6", R.string.xiaoqingxin6, R.drawable.filter_item_xiaoqingxin6, xiaoqingxin));
        mFilters.add(new Filter("lengsediao1", R.string.lengsediao1, R.drawable.filter_item_lengsediao1, lengsediao));
        mFilters.add(new Filter("nuansediao1", R.string.nuansediao1, R.drawable.filter_item_nuansediao1, nuansediao));
        int selectIndex = mPreferences.getInt(SELECT_INDEX, 1);
        mFilters.get(selectIndex).setSelected(true);
        return mFilters;
    }

    public void setSelectIndex(int selectIndex) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(SELECT_INDEX, selectIndex);
        editor.apply();
    }

    public void update(List<Filter> filters) {
        for (Filter filter : filters) {
            update(filter);
        }
    }

    /**
     * The key is the filter name, matching the keys loadAll reads, so a saved bailiang1 level of
     * 0.5 is loaded back as 0.5.
     */
    public void update(Filter filter) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putFloat(filter.getName(), filter.getLevel());
        editor.apply();
    }
}
