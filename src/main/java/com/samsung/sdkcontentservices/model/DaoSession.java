/*
 * Per-session holder of the three DAOs. The constructor copies each DAO configuration from the map
 * DaoMaster built and gives the copy an identity scope of the requested type. It then builds the
 * DAO on that copy and registers it by entity class, so sessions never share cached entities.
 * clear() empties those caches without touching the database.
 */
package com.samsung.sdkcontentservices.model;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per entity of the SDK schema, each with its own identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig alvaFenDaoConfig;
    private final DaoConfig registeredDeviceDaoConfig;
    private final DaoConfig userProfileDaoConfig;

    private final AlvaFenDao alvaFenDao;
    private final RegisteredDeviceDao registeredDeviceDao;
    private final UserProfileDao userProfileDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the scope per session; initializing the shared config instead would put
        // every session on one cache.
        alvaFenDaoConfig = daoConfigMap.get(AlvaFenDao.class).clone();
        alvaFenDaoConfig.initIdentityScope(type);

        registeredDeviceDaoConfig = daoConfigMap.get(RegisteredDeviceDao.class).clone();
        registeredDeviceDaoConfig.initIdentityScope(type);

        userProfileDaoConfig = daoConfigMap.get(UserProfileDao.class).clone();
        userProfileDaoConfig.initIdentityScope(type);

        alvaFenDao = new AlvaFenDao(alvaFenDaoConfig, this);
        registeredDeviceDao = new RegisteredDeviceDao(registeredDeviceDaoConfig, this);
        userProfileDao = new UserProfileDao(userProfileDaoConfig, this);

        registerDao(AlvaFen.class, alvaFenDao);
        registerDao(RegisteredDevice.class, registeredDeviceDao);
        registerDao(UserProfile.class, userProfileDao);
    }
    
    /**
     * After this, loads read fresh objects from the database instead of returning cached
     * instances.
     */
    public void clear() {
        alvaFenDaoConfig.clearIdentityScope();
        registeredDeviceDaoConfig.clearIdentityScope();
        userProfileDaoConfig.clearIdentityScope();
    }

    public AlvaFenDao getAlvaFenDao() {
        return alvaFenDao;
    }

    public RegisteredDeviceDao getRegisteredDeviceDao() {
        return registeredDeviceDao;
    }

    public UserProfileDao getUserProfileDao() {
        return userProfileDao;
    }

}
