/*
 * Holds one row of the LINE_ITEM_DISCOUNT table as a greenDAO entity: an id, a parent key
 * applicableDiscountsId and an apply-mode string, plus a lazily loaded list of
 * LineItemDiscountItem rows whose parent column equals this id. Its DAO attaches it by calling
 * __setDaoSession. That must happen before getLineItemDiscountItems can load the list or before
 * delete, refresh or update can run; a detached entity makes those calls throw DaoException. The
 * cached child list is shared state, guarded by the entity's own monitor.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "LINE_ITEM_DISCOUNT".
 */
public class LineItemDiscount extends DBEntity {

    /**
     * Primary key, and the value the child query matches against. It stays null until an insert
     * stores the generated row id.
     */
    private Long id;
    private Long applicableDiscountsId;
    private String lineItemDiscountDiscountApplyMode;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LineItemDiscountDao myDao;

    /**
     * Null means the list has not been loaded yet. An empty query result is still a non-null list,
     * so it is cached and not queried again until a reset.
     */
    private List<LineItemDiscountItem> lineItemDiscountItems;

    public LineItemDiscount() {
    }

    public LineItemDiscount(Long id) {
        this.id = id;
    }

    public LineItemDiscount(Long id, Long applicableDiscountsId, String lineItemDiscountDiscountApplyMode) {
        this.id = id;
        this.applicableDiscountsId = applicableDiscountsId;
        this.lineItemDiscountDiscountApplyMode = lineItemDiscountDiscountApplyMode;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao follows the session. Passing null clears both, and the active operations below
        // then start throwing.
        myDao = daoSession != null ? daoSession.getLineItemDiscountDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getApplicableDiscountsId() {
        return applicableDiscountsId;
    }

    public void setApplicableDiscountsId(Long applicableDiscountsId) {
        this.applicableDiscountsId = applicableDiscountsId;
    }

    public String getLineItemDiscountDiscountApplyMode() {
        return lineItemDiscountDiscountApplyMode;
    }

    public void setLineItemDiscountDiscountApplyMode(String lineItemDiscountDiscountApplyMode) {
        this.lineItemDiscountDiscountApplyMode = lineItemDiscountDiscountApplyMode;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<LineItemDiscountItem> getLineItemDiscountItems() {
        if (lineItemDiscountItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LineItemDiscountItemDao targetDao = daoSession.getLineItemDiscountItemDao();
            // The query runs outside the lock, so two threads may both query. Only the first
            // result stored below is kept.
            List<LineItemDiscountItem> lineItemDiscountItemsNew = targetDao._queryLineItemDiscount_LineItemDiscountItems(id);
            synchronized (this) {
                // The second check under the lock keeps a list that another thread stored in the
                // meantime. Every caller then returns the same list instance.
                if(lineItemDiscountItems == null) {
                    lineItemDiscountItems = lineItemDiscountItemsNew;
                }
            }
        }
        return lineItemDiscountItems;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLineItemDiscountItems() {
        // Only clears the cache. The next getLineItemDiscountItems call repeats the query, so it
        // picks up child rows added or removed since the last load.
        lineItemDiscountItems = null;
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
