/*
 * Holds one LINE_ITEM_FINANCE_PLAN row plus a lazily loaded list of the FinancePlan rows that
 * point at it. The DAO calls __setDaoSession on attach, and that session backs two kinds of call.
 * getFinancePlans queries FinancePlanDao with this entity's id, while delete, refresh and update
 * forward to this entity's own DAO. Until a session is set, all four throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "LINE_ITEM_FINANCE_PLAN".
 */
public class LineItemFinancePlan extends DBEntity {

    private Long id;
    /**
     * Stored in column LINE_ITEM_FINANCE_PLAN_SHOPPING_CART2_ID.
     * LineItemFinancePlanDao._queryShoppingCart2_LineItemFinancePlan selects rows by this value.
     */
    private Long lineItemFinancePlanShoppingCart2Id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LineItemFinancePlanDao myDao;

    /**
     * Null means not loaded yet; getFinancePlans fills it and resetFinancePlans clears it.
     */
    private List<FinancePlan> financePlans;

    public LineItemFinancePlan() {
    }

    public LineItemFinancePlan(Long id) {
        this.id = id;
    }

    public LineItemFinancePlan(Long id, Long lineItemFinancePlanShoppingCart2Id) {
        this.id = id;
        this.lineItemFinancePlanShoppingCart2Id = lineItemFinancePlanShoppingCart2Id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity from both the relation
        // lookup and the delete, refresh and update calls.
        myDao = daoSession != null ? daoSession.getLineItemFinancePlanDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLineItemFinancePlanShoppingCart2Id() {
        return lineItemFinancePlanShoppingCart2Id;
    }

    public void setLineItemFinancePlanShoppingCart2Id(Long lineItemFinancePlanShoppingCart2Id) {
        this.lineItemFinancePlanShoppingCart2Id = lineItemFinancePlanShoppingCart2Id;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<FinancePlan> getFinancePlans() {
        if (financePlans == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FinancePlanDao targetDao = daoSession.getFinancePlanDao();
            // The query runs outside the lock, so two threads may both query. The check inside the
            // synchronized block keeps whichever list was stored first, and every caller then
            // returns that stored list.
            List<FinancePlan> financePlansNew = targetDao._queryLineItemFinancePlan_FinancePlans(id);
            synchronized (this) {
                if(financePlans == null) {
                    financePlans = financePlansNew;
                }
            }
        }
        return financePlans;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetFinancePlans() {
        financePlans = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only by __setDaoSession, so a newly constructed entity fails here until a
        // DAO attaches it.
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
