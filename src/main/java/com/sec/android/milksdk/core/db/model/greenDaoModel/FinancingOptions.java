/*
 * Row object for FINANCING_OPTIONS that, once attached to a DaoSession, can delete, refresh and
 * update itself through its own DAO and can lazily load its FinancingOptionsSkus children.
 * __setDaoSession must run before any of these calls, or they throw DaoException. The child list
 * is found by matching each child's FINANCING_OPTIONS_ID against this entity's id, and it stays
 * cached until resetFinancingEligibleSkus clears it.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FINANCING_OPTIONS".
 */
public class FinancingOptions extends DBEntity {

    private Long id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FinancingOptionsDao myDao;

    /**
     * Null means not loaded yet; a loaded empty list is kept and is not queried again.
     */
    private List<FinancingOptionsSkus> financingEligibleSkus;

    public FinancingOptions() {
    }

    public FinancingOptions(Long id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so after detaching, delete, refresh and update throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getFinancingOptionsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<FinancingOptionsSkus> getFinancingEligibleSkus() {
        if (financingEligibleSkus == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FinancingOptionsSkusDao targetDao = daoSession.getFinancingOptionsSkusDao();
            // The query runs outside the lock and uses the id as it is at this moment. If two
            // threads race, the first one to enter the block below stores its result and the other
            // result is dropped, so every caller gets the same list instance.
            List<FinancingOptionsSkus> financingEligibleSkusNew = targetDao._queryFinancingOptions_FinancingEligibleSkus(id);
            synchronized (this) {
                if(financingEligibleSkus == null) {
                    financingEligibleSkus = financingEligibleSkusNew;
                }
            }
        }
        return financingEligibleSkus;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFinancingEligibleSkus() {
        // After a reset the next getter call runs the query again, so rows inserted since the
        // first load show up.
        financingEligibleSkus = null;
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
