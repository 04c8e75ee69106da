/*
 * Represents one SHOPPING_CART_OPTIONS row that holds delivery remarks and the id of a requested
 * delivery DateRange, and loads that DateRange lazily through the DaoSession. Only the numeric
 * requestDeliveryDateId is stored. The DateRange object is a cache tied to the id it was loaded
 * for, so changing the id makes the next getRequestDeliveryDate call reload it.
 * ShoppingCartOptionsDao must attach the object through __setDaoSession before the relationship,
 * delete, refresh or update can be used.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "SHOPPING_CART_OPTIONS".
 */
public class ShoppingCartOptions extends DBEntity {

    private Long id;
    private String deliveryRemarks;
    private Long requestDeliveryDateId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ShoppingCartOptionsDao myDao;

    /**
     * Cached target of the to-one link; it is not a column and is only valid together with
     * requestDeliveryDate__resolvedKey.
     */
    private DateRange requestDeliveryDate;
    /**
     * The id the cached DateRange was loaded for; being transient, it comes back null after
     * deserialization, so a copy reloads on first access.
     */
    private transient Long requestDeliveryDate__resolvedKey;


    public ShoppingCartOptions() {
    }

    public ShoppingCartOptions(Long id) {
        this.id = id;
    }

    public ShoppingCartOptions(Long id, String deliveryRemarks, Long requestDeliveryDateId) {
        this.id = id;
        this.deliveryRemarks = deliveryRemarks;
        this.requestDeliveryDateId = requestDeliveryDateId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getShoppingCartOptionsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDeliveryRemarks() {
        return deliveryRemarks;
    }

    public void setDeliveryRemarks(String deliveryRemarks) {
        this.deliveryRemarks = deliveryRemarks;
    }

    public Long getRequestDeliveryDateId() {
        return requestDeliveryDateId;
    }

    public void setRequestDeliveryDateId(Long requestDeliveryDateId) {
        this.requestDeliveryDateId = requestDeliveryDateId;
    }

    /** To-one relationship, resolved on first access. */
    public DateRange getRequestDeliveryDate() {
        // The cache counts only while the resolved key equals the current foreign key; for
        // example, after setRequestDeliveryDateId(7) on an object resolved for 5, the next call
        // loads DateRange 7.
        Long __key = this.requestDeliveryDateId;
        // A null resolved key always forces a load, even when the foreign key is null too, in
        // which case greenDAO's load returns null.
        if (requestDeliveryDate__resolvedKey == null || !requestDeliveryDate__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DateRangeDao targetDao = daoSession.getDateRangeDao();
            // The load runs outside the lock; only the two cache fields are written together under
            // it, so they never disagree with each other.
            DateRange requestDeliveryDateNew = targetDao.load(__key);
            synchronized (this) {
                requestDeliveryDate = requestDeliveryDateNew;
                requestDeliveryDate__resolvedKey = __key;
            }
        }
        return requestDeliveryDate;
    }

    public void setRequestDeliveryDate(DateRange requestDeliveryDate) {
        synchronized (this) {
            this.requestDeliveryDate = requestDeliveryDate;
            // Setting the object also rewrites the foreign key and marks the cache resolved, so no
            // reload follows; a DateRange not yet inserted has a null id and so leaves a null key.
            requestDeliveryDateId = requestDeliveryDate == null ? null : requestDeliveryDate.getId();
            requestDeliveryDate__resolvedKey = requestDeliveryDateId;
        }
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
