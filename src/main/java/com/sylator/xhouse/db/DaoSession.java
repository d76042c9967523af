/*
 * Holds one session's DAOs for the device, remote-control and user tables. The constructor copies
 * each DAO's config from the map DaoMaster supplies and sets up that copy's identity scope, which
 * is the per-session entity cache. It then builds the DAOs on those configs and registers each one
 * under its entity class. Callers reach the tables through the getters, and clear empties all
 * three caches together.
 */
package com.sylator.xhouse.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import com.sylator.xhouse.entity.DeviceInfo;
import com.sylator.xhouse.entity.RemoteControlInfo;
import com.sylator.xhouse.entity.User;

import com.sylator.xhouse.db.DeviceInfoDao;
import com.sylator.xhouse.db.RemoteControlInfoDao;
import com.sylator.xhouse.db.UserDao;

/* Written by hand in the form greenDAO 3.2.2's generator gives for this schema. */

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies whose identity scopes clear() empties; they are never shared with another
     * session.
     */
    private final DaoConfig deviceInfoDaoConfig;
    private final DaoConfig remoteControlInfoDaoConfig;
    private final DaoConfig userDaoConfig;

    private final DeviceInfoDao deviceInfoDao;
    private final RemoteControlInfoDao remoteControlInfoDao;
    private final UserDao userDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps the scope set up below private to this session. A DAO class missing from
        // the map makes get return null, and this line throws.
        deviceInfoDaoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        // With IdentityScopeType.Session, loading the same row twice in this session gives the
        // same object.
        deviceInfoDaoConfig.initIdentityScope(type);

        remoteControlInfoDaoConfig = daoConfigMap.get(RemoteControlInfoDao.class).clone();
        remoteControlInfoDaoConfig.initIdentityScope(type);

        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        userDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have scopes, because each DAO takes its
        // scope from the config when it is created.
        deviceInfoDao = new DeviceInfoDao(deviceInfoDaoConfig, this);
        remoteControlInfoDao = new RemoteControlInfoDao(remoteControlInfoDaoConfig, this);
        userDao = new UserDao(userDaoConfig, this);

        // Lets the base session's generic insert, load and delete calls find the right DAO from an
        // entity's class.
        registerDao(DeviceInfo.class, deviceInfoDao);
        registerDao(RemoteControlInfo.class, remoteControlInfoDao);
        registerDao(User.class, userDao);
    }
    
    /**
     * Only drops cached objects; rows in the database stay. Later loads read fresh objects from
     * the tables.
     */
    public void clear() {
        deviceInfoDaoConfig.clearIdentityScope();
        remoteControlInfoDaoConfig.clearIdentityScope();
        userDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the same DAO instance for the whole life of the session.
     */
    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public RemoteControlInfoDao getRemoteControlInfoDao() {
        return remoteControlInfoDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

}
