/*
 * Per-session holder of the UpdateInfo DAO, built from the config the DaoMaster registered; clear
 * empties this session's cache of loaded entities.
 */
package com.syteno.stencil.sqlite.common;

import android.database.sqlite.SQLiteDatabase;

import com.syteno.stencil.sqlite.update.UpdateInfo;
import com.syteno.stencil.sqlite.update.UpdateInfoDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private DaoConfig updateInfoDaoConfig;

    private UpdateInfoDao updateInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
        // Cloning gives this session its own identity scope, separate from the master's config and
        // from every other session, before the requested scope type is initialized on it.
        updateInfoDaoConfig = daoConfigMap.get(UpdateInfoDao.class).clone();
        updateInfoDaoConfig.initIdentityScope(type);
        updateInfoDao = new UpdateInfoDao(updateInfoDaoConfig, this);
        registerDao(UpdateInfo.class, updateInfoDao);
    }
    public void clear() {
        updateInfoDaoConfig.getIdentityScope().clear();
    }
    public UpdateInfoDao getUpdateInfoDao() {
        return updateInfoDao;
    }

}
