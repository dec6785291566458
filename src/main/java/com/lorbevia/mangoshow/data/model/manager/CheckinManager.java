/*
 * Thin wrapper that forwards the check-in dialog's "should show" query and "has been shown" mark
 * to CheckinRepo.
 */
package com.lorbevia.mangoshow.data.model.manager;

import com.lorbevia.mangoshow.data.repository.CheckinRepo;

public class CheckinManager {
    private CheckinRepo mRepo;

    public CheckinManager() {
        mRepo = new CheckinRepo();
    }

    public boolean shouldShowCheckinDialog() {
        return mRepo.shouldShowCheckinDialog();
    }

    public void setHaveShowCheckinDialog() {
        mRepo.setHaveShowCheckinDialog();
    }
}
