/*
 * Keeps the signed-in user as a single database row. save flattens the token and the base, detail
 * and privacy parts of a UserFull into one User, then replaces the table contents with it. load
 * returns the first row or null, and update passes an edited User to the DAO.
 */
package com.lorbevia.mangoshow.data.repository;

import com.lorbevia.mangoshow.data.db.AppDatabase;
import com.lorbevia.mangoshow.data.db.dao.UserDao;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.UserBase;
import com.lorbevia.mangoshow.data.model.UserDetail;
import com.lorbevia.mangoshow.data.model.UserFull;
import com.lorbevia.mangoshow.data.model.UserPrivacy;

import java.util.List;

public class UserRepo {

    private UserDao mDao;

    public UserRepo() {
        mDao = AppDatabase.getInstance().getUserDao();
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public User load() {
        List<User> data = mDao.getAll();
        return (data == null || data.isEmpty()) ? null : data.get(0);
    }

    /**
     * user and all three of its parts must be non-null, since each is read without a check.
     * Deleting before inserting keeps the table at one row, so load returns the latest save.
     */
    public void save(String token, UserFull user) {
        UserBase base = user.getUser();
        UserDetail detail = user.getUserDetail();
        UserPrivacy privacy = user.getUserPrivacy();
        User u = new User();
        u.setToken(token);
        u.setUid(base.getUid());
        u.setShortId(base.getShortId());
        u.setName(base.getName());
        u.setAvatar(base.getAvatar());
        u.setCountry(base.getCountry());
        u.setGender(base.getGender());
        u.setLevel(base.getLevel());
        u.setVipLevel(base.getVipLevel());
        u.setVipLevelIcon(base.getVipLevelIcon());
        u.setLevelIcon(base.getLevelIcon());
        u.setAge(detail.getAge());
        u.setBio(detail.getBio());
        u.setCovers(detail.getCovers());
        u.setBirthday(privacy.getBirthday());
        mDao.deleteAll();
        mDao.insertAll(new User[]{u});
    }

    public void update(User user) {
        mDao.update(user);
    }
}
