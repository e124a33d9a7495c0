/*
 * greenDAO session for the MessageBoxInfo entity. It copies the MessageBoxInfoDao config from the
 * supplied map and attaches an identity cache for the requested scope type. It then builds the DAO
 * and registers it for MessageBoxInfo. Callers reach the DAO through getMessageBoxInfoDao.
 */
package app.messagebox;

import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.db.MessageBoxInfoDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScope;
import org.greenrobot.greendao.identityscope.IdentityScopeLong;
import org.greenrobot.greendao.identityscope.IdentityScopeObject;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class MessageBoxDaoSession extends AbstractDaoSession {
    public final DaoConfig messageBoxInfoConfig;
    public final MessageBoxInfoDao messageBoxInfoDao;

    public MessageBoxDaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        DaoConfig config = daoConfigMap.get(MessageBoxInfoDao.class);
        if (config != null) {
            // The config is copied, so setting this session's identity scope leaves the map's
            // shared entry unchanged.
            this.messageBoxInfoConfig = new DaoConfig(config);
            IdentityScope identityScope = null;
            // None leaves the scope null, so entities are not cached. Session picks a Long-keyed
            // cache when the key is numeric and an Object-keyed one otherwise. Any other type
            // throws.
            if (identityScopeType != IdentityScopeType.None) {
                if (identityScopeType == IdentityScopeType.Session) {
                    if (this.messageBoxInfoConfig.keyIsNumeric) {
                        identityScope = new IdentityScopeLong<>();
                    } else {
                        identityScope = new IdentityScopeObject<>();
                    }
                } else {
                    throw new IllegalArgumentException("Unsupported type: " + identityScopeType);
                }
            }
            this.messageBoxInfoConfig.setIdentityScope(identityScope);
            this.messageBoxInfoDao = new MessageBoxInfoDao(this.messageBoxInfoConfig, this);
            registerDao(MessageBoxInfo.class, this.messageBoxInfoDao);
            return;
        }
        // Reached only when the map has no MessageBoxInfoDao config; throw null raises a
        // NullPointerException.
        throw null;
    }

    public MessageBoxInfoDao getMessageBoxInfoDao() {
        return messageBoxInfoDao;
    }
}
