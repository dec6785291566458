/*
 * Keeps the IM settings as a single database row. save clears the table before inserting, and load
 * returns the first row, or null when the table is empty.
 */
package com.lorbevia.mangoshow.data.repository;

import com.lorbevia.mangoshow.data.db.AppDatabase;
import com.lorbevia.mangoshow.data.db.dao.ImSettingsDao;
import com.lorbevia.mangoshow.data.model.IMSettings;

import java.util.List;

public class IMSettingsRepo {

    private ImSettingsDao mDao;

    public IMSettingsRepo() {
        mDao = AppDatabase.getInstance().getImSettingsDao();
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public IMSettings load() {
        List<IMSettings> data = mDao.getAll();
        return (data == null || data.isEmpty()) ? null : data.get(0);
    }

    public void save(IMSettings settings) {
        mDao.deleteAll();
        mDao.insert(settings);
    }
}
