/*
 * Holds one SEEN_FEED_CARD row keyed by an int hash, and lets an attached entity delete, refresh
 * or update itself through its own DAO. __setDaoSession must run first to set myDao. Until then,
 * or after it is given a null session, all three operations throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "SEEN_FEED_CARD".
 */
public class SeenFeedCard extends DBEntity {

    /**
     * A primitive int, so it is 0 rather than null when never set.
     */
    private int hash;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SeenFeedCardDao myDao;


    public SeenFeedCard() {
    }

    public SeenFeedCard(int hash) {
        this.hash = hash;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity, so delete, refresh and
        // update throw until a session is set again.
        myDao = daoSession != null ? daoSession.getSeenFeedCardDao() : null;
    }

    public int getHash() {
        return hash;
    }

    public void setHash(int hash) {
        this.hash = hash;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
    * Entity must attached to an entity context.
    */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
    * Entity must attached to an entity context.
    */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
