/*
 * Holds one cart item's inventory and delivery status as a greenDAO entity. It carries stock,
 * release and ship date strings and several nullable Boolean flags. Once __setDaoSession attaches
 * it to a session, delete, refresh and update forward to its CartInventoryStatusDao, and each of
 * them throws a DaoException while the entity is detached. Its ExpectedDeliveryDate children are
 * loaded lazily through the session on first access, cached, and dropped again by
 * resetExpectedDeliveryDates.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class CartInventoryStatus extends DBEntity{

    /**
     * Primary key; its value is also the argument used to look up this status's
     * ExpectedDeliveryDate rows.
     */
    private Long id;

    private String customStockMessage;
    private String expectedInStockDate;
    private String releaseDate;
    private String Status;
    /**
     * The flags are Boolean wrappers, so each one can hold null as well as true or false, and
     * callers unboxing them must handle null.
     */
    private Boolean isAllowsBackOrders;
    private Boolean isAvailableQuantityEstimated;
    private Boolean isRequestedQuantityAvailable;
    private Boolean isStatusEstimated;
    private Boolean isCustomMessage;
    private String expectedDelivery;
    private String shipDate;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CartInventoryStatusDao myDao;

    /**
     * Cached to-many result; null means it has not been loaded yet, or that it was reset.
     */
    private List<ExpectedDeliveryDate> expectedDeliveryDates;

    /**
     * No-argument constructor; leaves every field null, including id.
     */
    public CartInventoryStatus() {
    }

    public String getCustomStockMessage() { return customStockMessage;
    }

    public void setCustomStockMessage(String customStockMessage) { this.customStockMessage = customStockMessage;
    }

    public String getExpectedDelivery() { return expectedDelivery;
    }

    public void setExpectedDelivery(String expectedDelivery) { this.expectedDelivery = expectedDelivery;
    }

    public String getExpectedInStockDate() { return expectedInStockDate;
    }

    public void setExpectedInStockDate(String expectedInStockDate) { this.expectedInStockDate = expectedInStockDate;
    }

    public Long getId() { return id;
    }

    public void setId(Long id) { this.id = id;
    }

    public Boolean getIsAllowsBackOrders() { return isAllowsBackOrders;
    }

    public void setIsAllowsBackOrders(Boolean isAllowsBackOrders) { this.isAllowsBackOrders = isAllowsBackOrders;
    }

    public Boolean getIsAvailableQuantityEstimated() { return isAvailableQuantityEstimated;
    }

    public void setIsAvailableQuantityEstimated(Boolean isAvailableQuantityEstimated) { this.isAvailableQuantityEstimated = isAvailableQuantityEstimated;
    }

    public Boolean getIsCustomMessage() { return isCustomMessage;
    }

    public void setIsCustomMessage(Boolean isCustomMessage) { this.isCustomMessage = isCustomMessage;
    }

    public Boolean getIsRequestedQuantityAvailable() { return isRequestedQuantityAvailable;
    }

    public void setIsRequestedQuantityAvailable(Boolean isRequestedQuantityAvailable) { this.isRequestedQuantityAvailable = isRequestedQuantityAvailable;
    }

    public Boolean getIsStatusEstimated() { return isStatusEstimated;
    }

    public void setIsStatusEstimated(Boolean isStatusEstimated) { this.isStatusEstimated = isStatusEstimated;
    }

    public String getReleaseDate() { return releaseDate;
    }

    public void setReleaseDate(String releaseDate) { this.releaseDate = releaseDate;
    }

    public String getShipDate() { return shipDate;
    }

    public void setShipDate(String shipDate) { this.shipDate = shipDate;
    }

    public String getStatus() { return Status;
    }

    public void setStatus(String Status) { this.Status = Status;
    }

    /**
     * Sets every stored column at once; the relation list and the session fields stay unset.
     */
    public CartInventoryStatus(Long id, String customStockMessage,
            String expectedInStockDate, String releaseDate, String Status,
            Boolean isAllowsBackOrders, Boolean isAvailableQuantityEstimated,
            Boolean isRequestedQuantityAvailable, Boolean isStatusEstimated,
            Boolean isCustomMessage, String expectedDelivery, String shipDate) {
        this.id = id;
        this.customStockMessage = customStockMessage;
        this.expectedInStockDate = expectedInStockDate;
        this.releaseDate = releaseDate;
        this.Status = Status;
        this.isAllowsBackOrders = isAllowsBackOrders;
        this.isAvailableQuantityEstimated = isAvailableQuantityEstimated;
        this.isRequestedQuantityAvailable = isRequestedQuantityAvailable;
        this.isStatusEstimated = isStatusEstimated;
        this.isCustomMessage = isCustomMessage;
        this.expectedDelivery = expectedDelivery;
        this.shipDate = shipDate;
    }

    public CartInventoryStatus(Long id) {
        this.id = id;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity created with new and never attached
        // fails here.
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

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<ExpectedDeliveryDate> getExpectedDeliveryDates() {
        // The query result is cached, so later calls return the same list until
        // resetExpectedDeliveryDates clears it, even if rows change in the database.
        if (expectedDeliveryDates == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query on first access.
            ExpectedDeliveryDateDao targetDao = daoSession.getExpectedDeliveryDateDao();
            List<ExpectedDeliveryDate> expectedDeliveryDatesNew = targetDao
                    ._queryCartInventoryStatus_ExpectedDeliveryDates(id);
            // The second null check inside the lock keeps the first stored list and discards the
            // other result, so all callers get the same list instance.
            synchronized (this) {
                if (expectedDeliveryDates == null) {
                    expectedDeliveryDates = expectedDeliveryDatesNew;
                }
            }
        }
        return expectedDeliveryDates;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetExpectedDeliveryDates() {
        // Synchronized on the same monitor as the store in getExpectedDeliveryDates, so a reset
        // cannot interleave with it; the next get runs the query again.
        expectedDeliveryDates = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Attaching a null session also clears myDao, which makes delete, refresh and update throw
        // again.
        myDao = daoSession != null ? daoSession.getCartInventoryStatusDao() : null;
    }
}
