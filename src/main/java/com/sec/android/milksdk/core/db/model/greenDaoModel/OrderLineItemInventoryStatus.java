/*
 * Holds inventory and delivery details for an order line item, and lazily loads its list of
 * ExpectedDeliveryDate rows. On first access, getExpectedDeliveryDates fetches that list from
 * ExpectedDeliveryDateDao by this object's id and caches it until resetExpectedDeliveryDates
 * clears it. Both that lookup and the delete, refresh and update calls need the session set
 * through __setDaoSession, and they throw DaoException without it.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ORDER_LINE_ITEM_INVENTORY_STATUS".
 */
public class OrderLineItemInventoryStatus extends DBEntity {

    private Long id;
    private String status;
    /**
     * Boxed, so it can be true, false or null. The DAO stores these as 1, 0 or NULL.
     */
    private Boolean isCustomMessage;
    private String expectedDelivery;
    private String shipDate;
    private String customStockMessage;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrderLineItemInventoryStatusDao myDao;

    /**
     * Caches the to-many result, with null meaning it has not been loaded yet. It is not a column
     * of this object's table.
     */
    private List<ExpectedDeliveryDate> expectedDeliveryDates;

    public OrderLineItemInventoryStatus() {
    }

    public OrderLineItemInventoryStatus(Long id) {
        this.id = id;
    }

    public OrderLineItemInventoryStatus(Long id, String status, Boolean isCustomMessage, String expectedDelivery, String shipDate, String customStockMessage) {
        this.id = id;
        this.status = status;
        this.isCustomMessage = isCustomMessage;
        this.expectedDelivery = expectedDelivery;
        this.shipDate = shipDate;
        this.customStockMessage = customStockMessage;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOrderLineItemInventoryStatusDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Boolean getIsCustomMessage() {
        return isCustomMessage;
    }

    public void setIsCustomMessage(Boolean isCustomMessage) {
        this.isCustomMessage = isCustomMessage;
    }

    public String getExpectedDelivery() {
        return expectedDelivery;
    }

    public void setExpectedDelivery(String expectedDelivery) {
        this.expectedDelivery = expectedDelivery;
    }

    public String getShipDate() {
        return shipDate;
    }

    public void setShipDate(String shipDate) {
        this.shipDate = shipDate;
    }

    public String getCustomStockMessage() {
        return customStockMessage;
    }

    public void setCustomStockMessage(String customStockMessage) {
        this.customStockMessage = customStockMessage;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ExpectedDeliveryDate> getExpectedDeliveryDates() {
        if (expectedDeliveryDates == null) {
            // A detached object cannot reach the target DAO, so the first access throws instead of
            // returning an empty list.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ExpectedDeliveryDateDao targetDao = daoSession.getExpectedDeliveryDateDao();
            // The query runs outside the lock, so two threads can both load the list. The check
            // below keeps only the first result, and both callers then return that same list.
            List<ExpectedDeliveryDate> expectedDeliveryDatesNew = targetDao._queryOrderLineItemInventoryStatus_ExpectedDeliveryDates(id);
            synchronized (this) {
                if(expectedDeliveryDates == null) {
                    expectedDeliveryDates = expectedDeliveryDatesNew;
                }
            }
        }
        return expectedDeliveryDates;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetExpectedDeliveryDates() {
        // Only clears the cache, leaving the database rows untouched; the next get runs the query
        // again.
        expectedDeliveryDates = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Checks the same precondition as the relation lookup, but on myDao, which is set together
        // with daoSession.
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
        // Reloading leaves the cached expectedDeliveryDates list as it was, because the DAO's
        // readEntity sets only the scalar fields. Call resetExpectedDeliveryDates to reload the
        // list too.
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
