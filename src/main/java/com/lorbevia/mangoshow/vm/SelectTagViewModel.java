/*
 * Holds the tag the user picked so that screens sharing this view model can observe it.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.model.LiveTag;

public class SelectTagViewModel extends ViewModel {
    private MutableLiveData<LiveTag> selectedTag = new MutableLiveData<>();

    public MutableLiveData<LiveTag> getSelectedTag() {
        return selectedTag;
    }

    public void setSelectedTag(LiveTag tag) {
        // setValue must be called on the main thread, unlike the postValue calls used elsewhere.
        selectedTag.setValue(tag);
    }
}
