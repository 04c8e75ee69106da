/*
 * Row object for FUTURE_DEAL_PRICING that holds two foreign keys into the Currency table, one for
 * an MSRP price and one for a sale price with quantity, and a lazily loaded Currency object for
 * each. For each relation the stored id decides what is loaded: the getter compares it with the
 * key it last resolved and reloads through CurrencyDao when they differ, while the object setter
 * updates the id and the resolved key together. __setDaoSession must have supplied a session
 * before a getter has to load and before delete, refresh or update, or a DaoException is thrown.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "FUTURE_DEAL_PRICING".
 */
public class FutureDealPricing extends DBEntity {

    private Long id;
    private Long futureDealPricingMsrpPriceId;
    private Long futureDealPricingSalePriceWithQuantityId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient FutureDealPricingDao myDao;

    private Currency futureDealPricingMsrpPrice;
    /**
     * The id that the cached futureDealPricingMsrpPrice was loaded for; null means nothing has
     * been resolved yet.
     */
    private transient Long futureDealPricingMsrpPrice__resolvedKey;

    private Currency futureDealPricingSalePriceWithQuantity;
    /**
     * The resolved key for the sale-price relation, kept the same way as the MSRP one.
     */
    private transient Long futureDealPricingSalePriceWithQuantity__resolvedKey;


    public FutureDealPricing() {
    }

    public FutureDealPricing(Long id) {
        this.id = id;
    }

    public FutureDealPricing(Long id, Long futureDealPricingMsrpPriceId, Long futureDealPricingSalePriceWithQuantityId) {
        this.id = id;
        this.futureDealPricingMsrpPriceId = futureDealPricingMsrpPriceId;
        this.futureDealPricingSalePriceWithQuantityId = futureDealPricingSalePriceWithQuantityId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the self-operations throw DaoException afterwards.
        myDao = daoSession != null ? daoSession.getFutureDealPricingDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFutureDealPricingMsrpPriceId() {
        return futureDealPricingMsrpPriceId;
    }

    public void setFutureDealPricingMsrpPriceId(Long futureDealPricingMsrpPriceId) {
        // Changing only the id leaves the cached Currency in place, but the next getter call sees
        // that it no longer matches the resolved key and loads again.
        this.futureDealPricingMsrpPriceId = futureDealPricingMsrpPriceId;
    }

    public Long getFutureDealPricingSalePriceWithQuantityId() {
        return futureDealPricingSalePriceWithQuantityId;
    }

    public void setFutureDealPricingSalePriceWithQuantityId(Long futureDealPricingSalePriceWithQuantityId) {
        this.futureDealPricingSalePriceWithQuantityId = futureDealPricingSalePriceWithQuantityId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getFutureDealPricingMsrpPrice() {
        Long __key = this.futureDealPricingMsrpPriceId;
        // Example: after a load with id 7 the resolved key is 7; if the id is then set to 9, 7
        // does not equal 9 and Currency 9 is loaded. A null id leaves the resolved key null, so
        // every call goes back to the DAO.
        if (futureDealPricingMsrpPrice__resolvedKey == null || !futureDealPricingMsrpPrice__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            // The load happens outside the lock; the lock only makes the cached object and its key
            // change together.
            Currency futureDealPricingMsrpPriceNew = targetDao.load(__key);
            synchronized (this) {
                futureDealPricingMsrpPrice = futureDealPricingMsrpPriceNew;
                futureDealPricingMsrpPrice__resolvedKey = __key;
            }
        }
        return futureDealPricingMsrpPrice;
    }

    public void setFutureDealPricingMsrpPrice(Currency futureDealPricingMsrpPrice) {
        synchronized (this) {
            this.futureDealPricingMsrpPrice = futureDealPricingMsrpPrice;
            // Passing null clears both the id and the resolved key. A Currency whose id is still
            // null also leaves the resolved key null, so the next getter call queries the DAO and
            // replaces the object that was just set.
            futureDealPricingMsrpPriceId = futureDealPricingMsrpPrice == null ? null : futureDealPricingMsrpPrice.getId();
            futureDealPricingMsrpPrice__resolvedKey = futureDealPricingMsrpPriceId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getFutureDealPricingSalePriceWithQuantity() {
        Long __key = this.futureDealPricingSalePriceWithQuantityId;
        // Same check as the MSRP getter, applied to the sale-price key; a change made through
        // setFutureDealPricingSalePriceWithQuantityId triggers a reload.
        if (futureDealPricingSalePriceWithQuantity__resolvedKey == null || !futureDealPricingSalePriceWithQuantity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency futureDealPricingSalePriceWithQuantityNew = targetDao.load(__key);
            synchronized (this) {
                futureDealPricingSalePriceWithQuantity = futureDealPricingSalePriceWithQuantityNew;
                futureDealPricingSalePriceWithQuantity__resolvedKey = __key;
            }
        }
        return futureDealPricingSalePriceWithQuantity;
    }

    public void setFutureDealPricingSalePriceWithQuantity(Currency futureDealPricingSalePriceWithQuantity) {
        synchronized (this) {
            this.futureDealPricingSalePriceWithQuantity = futureDealPricingSalePriceWithQuantity;
            // Keeps the sale-price id and the resolved key equal, so the getter returns this
            // object without a query as long as its id is non-null.
            futureDealPricingSalePriceWithQuantityId = futureDealPricingSalePriceWithQuantity == null ? null : futureDealPricingSalePriceWithQuantity.getId();
            futureDealPricingSalePriceWithQuantity__resolvedKey = futureDealPricingSalePriceWithQuantityId;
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
        // Goes through this entity's own DAO, so it works only while the entity is attached.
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
