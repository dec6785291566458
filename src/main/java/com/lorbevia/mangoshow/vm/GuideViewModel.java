/*
 * Answers and records whether the live-slide guide has been read, delegating both to a GuideRepo
 * that the view model creates itself.
 */
package com.lorbevia.mangoshow.vm;

import androidx.lifecycle.ViewModel;

import com.lorbevia.mangoshow.data.repository.GuideRepo;

public class GuideViewModel extends ViewModel {
    private GuideRepo guideRepo;

    public GuideViewModel() {
        guideRepo = new GuideRepo();
    }

    public boolean hasReadGuideOfLiveSlide() {
        return guideRepo.hadReadGuideOfLiveSlide();
    }

    public void readGuideOfLiveSlide() {
        guideRepo.readGuideOfLiveSlide();
    }
}
