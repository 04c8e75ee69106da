/*
 * Holds one financing info row, which has only a primary key, and lazily loads the list of
 * FinancePlan rows tied to it through FinancePlanDao. The list is cached after the first load and
 * kept until resetFinancePlanList clears it. The DaoSession attached by __setDaoSession is needed
 * for the list and for delete, refresh and update; without it they throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FINANCING_INFO".
 */
public class FinancingInfo extends DBEntity {

    private Long id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FinancingInfoDao myDao;

    /**
     * Null means the list has not been loaded yet or was reset since the last load.
     */
    private List<FinancePlan> financePlanList;

    public FinancingInfo() {
    }

    public FinancingInfo(Long id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getFinancingInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<FinancePlan> getFinancePlanList() {
        if (financePlanList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FinancePlanDao targetDao = daoSession.getFinancePlanDao();
            // The query uses this entity's id, which is null for an entity that has not been
            // inserted, and it runs outside the lock.
            List<FinancePlan> financePlanListNew = targetDao._queryFinancingInfo_FinancePlanList(id);
            synchronized (this) {
                // Checked again under the lock, so when two threads load at once, the first stored
                // list is the one every caller gets back.
                if(financePlanList == null) {
                    financePlanList = financePlanListNew;
                }
            }
        }
        return financePlanList;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFinancePlanList() {
        // Lists already returned to callers are left unchanged.
        financePlanList = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is null until a session is attached, so this throws for an entity that was never
        // attached.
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
