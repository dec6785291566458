/*
 * Holds the filter list and the current filter selection for observers, backed by a FilterRepo
 * that the view model creates itself. loadFilters must run before resetFilters, because it fills
 * the cached list that the reset walks. Selection changes are posted through selectFilterLiveData,
 * while the selected index and the filter values are read from and written to the repo.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.faceunity.entity.Filter;
import com.lorbevia.mangoshow.data.repository.FilterRepo;

import java.util.List;

public class FilterViewModel extends ViewModel {
    private MutableLiveData<List<Filter>> filtersLiveData = new MutableLiveData<>();
    private MutableLiveData<Filter> selectFilterLiveData = new MutableLiveData<>();
    private FilterRepo filterRepo;
    /**
     * Cached by loadFilters and null until the first call.
     */
    private List<Filter> filterList;

    public FilterViewModel() {
        filterRepo = new FilterRepo();
    }

    public void loadFilters() {
        // Loads from the repo only once; later calls repost the same list object, so edits made to
        // its elements stay visible.
        if (filterList == null) {
            filterList = filterRepo.loadAll();
        }
        filtersLiveData.postValue(filterList);
    }

    public MutableLiveData<List<Filter>> getFiltersLiveData() {
        return filtersLiveData;
    }

    public Filter getSelectedFilter() {
        return filterRepo.getSelectFilter();
    }

    public int getSelectIndex() {
        return filterRepo.getSelectIndex();
    }

    public MutableLiveData<Filter> getSelectFilterLiveData() {
        return selectFilterLiveData;
    }

    /**
     * Sets every filter's level to 0.7 and selects only the second element, then saves index 1 and
     * the whole list. For example, with five filters, index 1 ends up selected and the other four
     * are cleared. Needs loadFilters first and at least two filters.
     */
    public void resetFilters() {
        for (Filter filter : filterList) {
            filter.setLevel(0.7f);
            filter.setSelected(false);
        }
        filterList.get(1).setSelected(true);
        filtersLiveData.postValue(filterList);
        filterRepo.setSelectIndex(1);
        filterRepo.update(filterList);
    }

    /**
     * Unlike notifySelectFilter, this also writes the filter to the repo.
     */
    public void updateFilter(Filter filter) {
        selectFilterLiveData.postValue(filter);
        filterRepo.update(filter);
    }

    public void notifySelectFilter(Filter filter) {
        selectFilterLiveData.postValue(filter);
    }

    public void setSelectIndex(int selectIndex) {
        filterRepo.setSelectIndex(selectIndex);
    }
}
