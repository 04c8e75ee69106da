/*
 * Holds one cancellation status made of four int values, a String key and a Long detailed status
 * reference, with a getter and setter for each. Once its DAO calls __setDaoSession, myDao points
 * at the session's OrderLineItemCancellationStatusDao, and delete, refresh and update pass this
 * object to it. Before that call, or after a null session is set, those three methods throw
 * DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ORDER_LINE_ITEM_CANCELLATION_STATUS".
 */
public class OrderLineItemCancellationStatus extends DBEntity {

    private Long id;
    /**
     * These four are plain ints, so an unset value reads as 0. The Long fields, by contrast, can
     * be null.
     */
    private int cancelled;
    private int cancellable;
    private int cancelRejected;
    private int cancelInitiated;
    private String key;
    /**
     * Holds the id of another row as a plain value; nothing in this class loads that row.
     */
    private Long detailedStatusId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrderLineItemCancellationStatusDao myDao;


    public OrderLineItemCancellationStatus() {
    }

    public OrderLineItemCancellationStatus(Long id) {
        this.id = id;
    }

    /**
     * Sets every field at once, taking the arguments in the order the fields are declared.
     */
    public OrderLineItemCancellationStatus(Long id, int cancelled, int cancellable, int cancelRejected, int cancelInitiated, String key, Long detailedStatusId) {
        this.id = id;
        this.cancelled = cancelled;
        this.cancellable = cancellable;
        this.cancelRejected = cancelRejected;
        this.cancelInitiated = cancelInitiated;
        this.key = key;
        this.detailedStatusId = detailedStatusId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the active methods below throw again afterwards.
        myDao = daoSession != null ? daoSession.getOrderLineItemCancellationStatusDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getCancelled() {
        return cancelled;
    }

    public void setCancelled(int cancelled) {
        this.cancelled = cancelled;
    }

    public int getCancellable() {
        return cancellable;
    }

    public void setCancellable(int cancellable) {
        this.cancellable = cancellable;
    }

    public int getCancelRejected() {
        return cancelRejected;
    }

    public void setCancelRejected(int cancelRejected) {
        this.cancelRejected = cancelRejected;
    }

    public int getCancelInitiated() {
        return cancelInitiated;
    }

    public void setCancelInitiated(int cancelInitiated) {
        this.cancelInitiated = cancelInitiated;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getDetailedStatusId() {
        return detailedStatusId;
    }

    public void setDetailedStatusId(Long detailedStatusId) {
        this.detailedStatusId = detailedStatusId;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Throws DaoException when no session has been set, instead of failing with a
        // NullPointerException on myDao.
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
        // Reloads this object's fields from the database row that has its id.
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
        // Writes the current field values to the row that has this object's id.
        myDao.update(this);
    }

}
