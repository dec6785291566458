package com.lorbevia.mangoshow.data.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lorbevia.mangoshow.MangoShowApplication;
import com.lorbevia.mangoshow.data.db.dao.BillingPurchaseDao;
import com.lorbevia.mangoshow.data.db.dao.ChatDao;
import com.lorbevia.mangoshow.data.db.dao.ChatMsgDao;
import com.lorbevia.mangoshow.data.db.dao.ChatUserDao;
import com.lorbevia.mangoshow.data.db.dao.ImSettingsDao;
import com.lorbevia.mangoshow.data.db.dao.LiveForbidRecordDao;
import com.lorbevia.mangoshow.data.db.dao.UserDao;
import com.lorbevia.mangoshow.data.model.BillingPurchase;
import com.lorbevia.mangoshow.data.model.ChatMsg;
import com.lorbevia.mangoshow.data.model.ChatUser;
import com.lorbevia.mangoshow.data.model.IMSettings;
import com.lorbevia.mangoshow.data.model.LiveForbidRecord;
import com.lorbevia.mangoshow.data.model.User;

/**
 * The app's own database: the logged-in user, the IM account, live mutes, Play purchases and
 * private chats. Room finds the implementation, AppDatabase_Impl, by name.
 */
@Database(entities = {User.class, IMSettings.class, LiveForbidRecord.class, BillingPurchase.class,
        ChatUser.class, ChatMsg.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    static final String NAME = "mangoshow.db";

    private static volatile AppDatabase instance;

    public abstract UserDao getUserDao();

    public abstract ImSettingsDao getImSettingsDao();

    public abstract LiveForbidRecordDao getLiveForbidRecordDao();

    public abstract BillingPurchaseDao getBillingPurchaseDao();

    public abstract ChatDao getChatDao();

    public abstract ChatMsgDao getChatMsgDao();

    public abstract ChatUserDao getChatUserDao();

    /**
     * One database per process, built on first use with the application context. Main-thread
     * queries are allowed because the session user is read on the UI thread.
     */
    public static AppDatabase getInstance() {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(MangoShowApplication.getInstance(), AppDatabase.class, NAME)
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
