/*
 * Caches the logged-in user for the whole process. getUser fills the cache from UserRepo when it
 * is empty, and reset empties it. Both methods lock the singleton, so a load and a drop cannot
 * interleave. Each update method gets the cached user through getUser and sets one field, and does
 * nothing when no user is stored. A Room observer on the user table calls reset.
 */
package com.lorbevia.mangoshow.data.model.manager;

import androidx.room.InvalidationTracker;

import com.lorbevia.mangoshow.data.db.AppDatabase;
import com.lorbevia.mangoshow.data.model.User;
import com.lorbevia.mangoshow.data.model.Vip;
import com.lorbevia.mangoshow.data.repository.UserRepo;

import java.util.List;
import java.util.Set;

/**
 * The logged-in user, read from the user table (UserRepo) on first use, so a session survives an
 * app restart. The update* methods change the copy in memory only; callers persist through
 * UserRepo. Any write to the user table (login, logout, profile save) drops the copy, and the next
 * getUser() reads the table again.
 */
public class UserManager {

    private User mUser;

    private UserManager() {
        // Room calls onInvalidated after committed writes to the "user" table, on a background
        // thread. For that reason the cache is emptied under the same lock that getUser takes.
        AppDatabase.getInstance().getInvalidationTracker().addObserver(new InvalidationTracker.Observer("user") {
            @Override
            public void onInvalidated(Set<String> tables) {
                reset();
            }
        });
    }

    public static UserManager getInstance() {
        return SingletonFactory.sInstance;
    }

    /**
     * Null when nobody is logged in.
     */
    public synchronized User getUser() {
        // If the table holds no user, load returns null and the field stays null. The next call
        // then queries the table again.
        if (mUser == null) {
            mUser = new UserRepo().load();
        }
        return mUser;
    }

    public synchronized void reset() {
        mUser = null;
    }

    /**
     * The edit changes the cached object in place. The next reset discards it unless the user has
     * also been saved through UserRepo.
     */
    public void updateName(String name) {
        User user = getUser();
        if (user != null) {
            user.setName(name);
        }
    }

    public void updateAvatar(String avatar) {
        User user = getUser();
        if (user != null) {
            user.setAvatar(avatar);
        }
    }

    public void updateCountry(String country) {
        User user = getUser();
        if (user != null) {
            user.setCountry(country);
        }
    }

    public void updateGender(String gender) {
        User user = getUser();
        if (user != null) {
            user.setGender(gender);
        }
    }

    public void updateLevel(int level) {
        User user = getUser();
        if (user != null) {
            user.setLevel(level);
        }
    }

    public void updateLevelIcon(String levelIcon) {
        User user = getUser();
        if (user != null) {
            user.setLevelIcon(levelIcon);
        }
    }

    public void updateVipLevel(Vip.Level vipLevel) {
        User user = getUser();
        if (user != null) {
            user.setVipLevel(vipLevel);
        }
    }

    public void updateVipLevelIcon(String vipLevelIcon) {
        User user = getUser();
        if (user != null) {
            user.setVipLevelIcon(vipLevelIcon);
        }
    }

    public void updateAge(int age) {
        User user = getUser();
        if (user != null) {
            user.setAge(age);
        }
    }

    public void updateBio(String bio) {
        User user = getUser();
        if (user != null) {
            user.setBio(bio);
        }
    }

    public void updateCovers(List<String> covers) {
        User user = getUser();
        if (user != null) {
            user.setCovers(covers);
        }
    }

    public void updateBirthday(long birthday) {
        User user = getUser();
        if (user != null) {
            user.setBirthday(birthday);
        }
    }

    /**
     * 单例工厂，保证全局唯一并且也是懒加载
     */
    private static class SingletonFactory {
        /**
         * The JVM initializes this holder class once, on the first getInstance call, so only one
         * UserManager and one table observer ever exist.
         */
        private static final UserManager sInstance = new UserManager();
    }
}
