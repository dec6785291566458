/*
 * Holds beauty-filter parameters for a settings screen and publishes them through LiveData.
 * loadPreview reads the list from BeautyRepo once and keeps it in beautyItems, which applyDefaults
 * and refreshItems then use as is, so loadPreview must run before either of them. Changes are
 * written back through BeautyRepo and announced with postValue, so these methods can be called
 * from any thread and observers get values on the main thread. loading is only a flag the caller
 * toggles with startLoading and stopLoading.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.repository.BeautyRepo;
import com.lorbevia.mangoshow.beauty.BeautyParam;

import java.util.List;

public class BeautyViewModel extends ViewModel {

    /**
     * Null until the first loadPreview; shared by all the list-publishing methods.
     */
    private List<BeautyParam> beautyItems;

    private MutableLiveData<Boolean> saveSuccess;

    private MutableLiveData<Boolean> loading;

    private MutableLiveData<List<BeautyParam>> items;

    private MutableLiveData<List<BeautyParam>> preview;

    private MutableLiveData<BeautyParam> selected;

    private BeautyRepo beautyRepo;

    public BeautyViewModel() {
        saveSuccess = new MutableLiveData<>();
        loading = new MutableLiveData<>();
        items = new MutableLiveData<>();
        preview = new MutableLiveData<>();
        selected = new MutableLiveData<>();
        beautyRepo = new BeautyRepo();
    }

    public void updateItem(BeautyParam beautyParam) {
        // The selection is published before the repository write, so observers may see it before
        // it is persisted.
        selected.postValue(beautyParam);
        beautyRepo.update(beautyParam);
    }

    public void loadPreview() {
        // Loads only once; later calls reuse the same list and its edited intensities.
        if (beautyItems == null) {
            beautyItems = beautyRepo.loadAll();
        }
        // subList(0, 4) needs at least four items and is a view onto beautyItems, not a copy.
        preview.postValue(beautyItems.subList(0, 4));
    }

    public MutableLiveData<List<BeautyParam>> getItems() {
        return items;
    }

    public MutableLiveData<List<BeautyParam>> getPreview() {
        return preview;
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getSaveSuccess() {
        return saveSuccess;
    }

    public MutableLiveData<BeautyParam> getSelected() {
        return selected;
    }

    public void startLoading() {
        loading.postValue(true);
    }

    public void applyDefaults() {
        // Items whose key is not listed keep their current intensity; for example, an item keyed
        // "color" ends at 0.75 and one keyed "chin" at 0.
        for (BeautyParam item : beautyItems) {
            String key = item.getKey();
            if ("beauty_teeth".equals(key)) {
                item.setIntensity(0.3f);
            } else if ("bright_eyes".equals(key)) {
                item.setIntensity(0.3f);
            } else if ("enlarge_eyes".equals(key)) {
                item.setIntensity(0.3f);
            } else if ("red".equals(key)) {
                item.setIntensity(0.5f);
            } else if ("color".equals(key)) {
                item.setIntensity(0.75f);
            } else if ("blur".equals(key)) {
                item.setIntensity(0.75f);
            } else if ("mouth_shape".equals(key)) {
                item.setIntensity(0.3f);
            } else if ("thin_nose".equals(key)) {
                item.setIntensity(0.1f);
            } else if ("forehead".equals(key)) {
                item.setIntensity(0.3f);
            } else if ("chin".equals(key)) {
                item.setIntensity(0.0f);
            } else if ("cheek_thin".equals(key)) {
                item.setIntensity(0.3f);
            } else if ("cheek_narrow".equals(key)) {
                item.setIntensity(0.0f);
            } else if ("cheek_small".equals(key)) {
                item.setIntensity(0.0f);
            } else if ("cheek_v".equals(key)) {
                item.setIntensity(0.0f);
            }
        }

        // Persists the whole list first, then signals success and republishes both the full list
        // and the first-four preview so every observer sees the new values.
        beautyRepo.update(beautyItems);
        saveSuccess.postValue(true);
        items.postValue(beautyItems);
        preview.postValue(beautyItems.subList(0, 4));
    }

    public void stopLoading() {
        loading.postValue(false);
    }

    public void refreshItems() {
        items.postValue(beautyItems);
    }

}
