package app.db;

import com.example.webrtccloudgame.CApplication;
import com.zalverio.telribex.db.MessageBoxInfoDao;

import java.util.HashMap;
import java.util.Map;

import app.messagebox.MessageBoxDaoSession;
import app.messagebox.MessageBoxUpgradeHelper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the one session of the local message database, opened on the application context the
 * first time it is asked for.
 */
public class DbManager {
    public static DbManager instance;
    public final MessageBoxDaoSession daoSession;

    public static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager();
        }
        return instance;
    }

    public DbManager() {
        Database db = new MessageBoxUpgradeHelper(CApplication.appContext, "message_box.db").getWritableDb();
        Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap = new HashMap<>();
        daoConfigMap.put(MessageBoxInfoDao.class, new DaoConfig(db, MessageBoxInfoDao.class));
        daoSession = new MessageBoxDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
}
