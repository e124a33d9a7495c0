package app.messagebox;

import com.zalverio.telribex.bean.MessageBoxInfo;
import com.zalverio.telribex.db.MessageBoxInfoDao;

import java.util.Map;

import l.a.b.g.d_2;

public class MessageBoxDaoSession extends l.a.b.b {
    public final l.a.b.h.a messageBoxInfoConfig;
    public final MessageBoxInfoDao messageBoxInfoDao;

    public MessageBoxDaoSession(l.a.b.f.a db, d_2 identityScopeType, Map<Class<? extends l.a.b.a<?, ?>>, l.a.b.h.a> daoConfigMap) {
        super(db);
        l.a.b.h.a config = daoConfigMap.get(MessageBoxInfoDao.class);
        if (config != null) {
            this.messageBoxInfoConfig = new l.a.b.h.a(config);
            l.a.b.g.a identityScope = null;
            if (identityScopeType != d_2.None) {
                if (identityScopeType == d_2.Session) {
                    if (this.messageBoxInfoConfig.h) {
                        identityScope = new l.a.b.g.b<>();
                    } else {
                        identityScope = new l.a.b.g.c_2<>();
                    }
                } else {
                    throw new IllegalArgumentException("Unsupported type: " + identityScopeType);
                }
            }
            this.messageBoxInfoConfig.j = identityScope;
            this.messageBoxInfoDao = new MessageBoxInfoDao(this.messageBoxInfoConfig, this);
            a.put(MessageBoxInfo.class, this.messageBoxInfoDao);
            return;
        }
        throw null;
    }
}
