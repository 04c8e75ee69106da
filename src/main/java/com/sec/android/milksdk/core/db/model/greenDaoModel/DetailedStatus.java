/*
 * Holds a DETAILED_STATUS row, which stores only an id, and lazily loads three lists of related
 * entities linked to that id: cancellation, fulfillment and carrier activation statuses. Each list
 * getter queries its target DAO from the session on first access, caches the result, and returns
 * the cache until the matching reset method clears it. The session and DAO are set through
 * __setDaoSession; until then, loading a list and calling delete, refresh or update throw
 * DaoException. The cached lists are not written back, so a change is saved by updating the
 * related entities themselves.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "DETAILED_STATUS".
 */
public class DetailedStatus extends DBEntity {

    private Long id;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DetailedStatusDao myDao;

    /**
     * Null means not yet loaded; the getter fills it and the reset method sets it back to null.
     */
    private List<OrderLineItemCancellationStatus> orderCancellationStatus;
    private List<OrderLineItemFulfillmentStatus> orderFufilllmentStatus;
    private List<CarrierActivationStatus> carrierActivationStatus;

    public DetailedStatus() {
    }

    public DetailedStatus(Long id) {
        this.id = id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the active methods throw afterwards.
        myDao = daoSession != null ? daoSession.getDetailedStatusDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OrderLineItemCancellationStatus> getOrderCancellationStatus() {
        if (orderCancellationStatus == null) {
            // Checked only while the list is not cached, so a list already loaded is still
            // returned after the session is removed.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderLineItemCancellationStatusDao targetDao = daoSession.getOrderLineItemCancellationStatusDao();
            // The query runs outside the lock, so two threads on first access may both query; the
            // recheck below keeps whichever result is stored first, and both callers return that
            // list.
            List<OrderLineItemCancellationStatus> orderCancellationStatusNew = targetDao._queryDetailedStatus_OrderCancellationStatus(id);
            synchronized (this) {
                if(orderCancellationStatus == null) {
                    orderCancellationStatus = orderCancellationStatusNew;
                }
            }
        }
        return orderCancellationStatus;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOrderCancellationStatus() {
        // Synchronized on the same monitor the getters use when storing, so the next get sees the
        // null and runs a fresh query.
        orderCancellationStatus = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OrderLineItemFulfillmentStatus> getOrderFufilllmentStatus() {
        if (orderFufilllmentStatus == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderLineItemFulfillmentStatusDao targetDao = daoSession.getOrderLineItemFulfillmentStatusDao();
            // Same lazy pattern as getOrderCancellationStatus, queried by this entity's id.
            List<OrderLineItemFulfillmentStatus> orderFufilllmentStatusNew = targetDao._queryDetailedStatus_OrderFufilllmentStatus(id);
            synchronized (this) {
                if(orderFufilllmentStatus == null) {
                    orderFufilllmentStatus = orderFufilllmentStatusNew;
                }
            }
        }
        return orderFufilllmentStatus;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetOrderFufilllmentStatus() {
        orderFufilllmentStatus = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CarrierActivationStatus> getCarrierActivationStatus() {
        if (carrierActivationStatus == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CarrierActivationStatusDao targetDao = daoSession.getCarrierActivationStatusDao();
            // Same lazy pattern; the list reflects the rows found by the first query until
            // resetCarrierActivationStatus is called.
            List<CarrierActivationStatus> carrierActivationStatusNew = targetDao._queryDetailedStatus_CarrierActivationStatus(id);
            synchronized (this) {
                if(carrierActivationStatus == null) {
                    carrierActivationStatus = carrierActivationStatusNew;
                }
            }
        }
        return carrierActivationStatus;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCarrierActivationStatus() {
        carrierActivationStatus = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Deletes the row that has this entity's key; the cached lists are left as they are.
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
