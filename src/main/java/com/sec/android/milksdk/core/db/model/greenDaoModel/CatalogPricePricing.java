/*
 * Entity for a CATALOG_PRICE_PRICING row that holds three Long keys into Currency rows, one each
 * for the MSRP, the sale price and the savings. It resolves them lazily into Currency objects
 * through the DaoSession. Each getter compares the current key with the key it last resolved and
 * reloads through CurrencyDao only when they differ. Each setter stores the object, its id as the
 * key and that id as the resolved key in one synchronized step, so the next get returns it without
 * a load. __setDaoSession must have been called with a session before any relation getter, delete,
 * refresh or update works; otherwise they throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "CATALOG_PRICE_PRICING".
 */
public class CatalogPricePricing extends DBEntity {

    private Long id;
    private Long catalogPricePricingMsrpPriceId;
    private Long catalogPricePricingSalePriceId;
    private Long catalogPricePricingSavingsId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CatalogPricePricingDao myDao;

    /**
     * Cached Currency for the MSRP key; it is valid only while msrpPrice__resolvedKey equals
     * catalogPricePricingMsrpPriceId.
     */
    private Currency msrpPrice;
    /**
     * The key the cached msrpPrice was loaded for; null means nothing has been resolved yet.
     */
    private transient Long msrpPrice__resolvedKey;

    private Currency salePrice;
    private transient Long salePrice__resolvedKey;

    /**
     * Cached Currency for the savings key, paired with savings__resolvedKey below.
     */
    private Currency savings;

    /** The regular (offline) store's sale price, when the price answer carries one; not stored. */
    private transient Currency regularStoreSalePrice;
    /**
     * Like the other resolved keys it starts null, so the first getSavings always goes through the
     * load path.
     */
    private transient Long savings__resolvedKey;


    public CatalogPricePricing() {
    }

    public CatalogPricePricing(Long id) {
        this.id = id;
    }

    /**
     * Sets only the three foreign keys; the Currency fields stay unresolved until their first get.
     */
    public CatalogPricePricing(Long id, Long catalogPricePricingMsrpPriceId, Long catalogPricePricingSalePriceId, Long catalogPricePricingSavingsId) {
        this.id = id;
        this.catalogPricePricingMsrpPriceId = catalogPricePricingMsrpPriceId;
        this.catalogPricePricingSalePriceId = catalogPricePricingSalePriceId;
        this.catalogPricePricingSavingsId = catalogPricePricingSavingsId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is derived from the session, so passing null clears both, and delete, refresh and
        // update then throw.
        myDao = daoSession != null ? daoSession.getCatalogPricePricingDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCatalogPricePricingMsrpPriceId() {
        return catalogPricePricingMsrpPriceId;
    }

    public void setCatalogPricePricingMsrpPriceId(Long catalogPricePricingMsrpPriceId) {
        this.catalogPricePricingMsrpPriceId = catalogPricePricingMsrpPriceId;
    }

    public Long getCatalogPricePricingSalePriceId() {
        return catalogPricePricingSalePriceId;
    }

    public void setCatalogPricePricingSalePriceId(Long catalogPricePricingSalePriceId) {
        this.catalogPricePricingSalePriceId = catalogPricePricingSalePriceId;
    }

    public Long getCatalogPricePricingSavingsId() {
        return catalogPricePricingSavingsId;
    }

    public void setCatalogPricePricingSavingsId(Long catalogPricePricingSavingsId) {
        this.catalogPricePricingSavingsId = catalogPricePricingSavingsId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getMsrpPrice() {
        // With key 12 and resolved key 12, the cached object is returned with no query; after
        // setCatalogPricePricingMsrpPriceId(15) the keys differ and Currency 15 is loaded. A null
        // key never counts as resolved, so every call with a null key takes the load path and
        // needs a session.
        Long __key = this.catalogPricePricingMsrpPriceId;
        if (msrpPrice__resolvedKey == null || !msrpPrice__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            // The load runs outside the lock, and only the paired assignment of object and
            // resolved key is synchronized, so those two always change together.
            Currency msrpPriceNew = targetDao.load(__key);
            synchronized (this) {
                msrpPrice = msrpPriceNew;
                msrpPrice__resolvedKey = __key;
            }
        }
        return msrpPrice;
    }

    public void setMsrpPrice(Currency msrpPrice) {
        synchronized (this) {
            this.msrpPrice = msrpPrice;
            // Taking the key from the object keeps the key and the cached object in step; a
            // Currency whose id is null clears the foreign key.
            catalogPricePricingMsrpPriceId = msrpPrice == null ? null : msrpPrice.getId();
            // Marking the key as resolved stops the next getMsrpPrice from reloading and replacing
            // the object just set.
            msrpPrice__resolvedKey = catalogPricePricingMsrpPriceId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getSalePrice() {
        // Same lazy pattern as getMsrpPrice, keyed on catalogPricePricingSalePriceId.
        Long __key = this.catalogPricePricingSalePriceId;
        if (salePrice__resolvedKey == null || !salePrice__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency salePriceNew = targetDao.load(__key);
            synchronized (this) {
                salePrice = salePriceNew;
                salePrice__resolvedKey = __key;
            }
        }
        return salePrice;
    }

    public void setSalePrice(Currency salePrice) {
        synchronized (this) {
            this.salePrice = salePrice;
            // Same pairing as setMsrpPrice: the key follows the object's id, and it is marked
            // resolved so no reload happens.
            catalogPricePricingSalePriceId = salePrice == null ? null : salePrice.getId();
            salePrice__resolvedKey = catalogPricePricingSalePriceId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getSavings() {
        // Same lazy pattern, keyed on catalogPricePricingSavingsId.
        Long __key = this.catalogPricePricingSavingsId;
        if (savings__resolvedKey == null || !savings__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency savingsNew = targetDao.load(__key);
            synchronized (this) {
                savings = savingsNew;
                savings__resolvedKey = __key;
            }
        }
        return savings;
    }

    public void setSavings(Currency savings) {
        synchronized (this) {
            this.savings = savings;
            catalogPricePricingSavingsId = savings == null ? null : savings.getId();
            savings__resolvedKey = catalogPricePricingSavingsId;
        }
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
        // Same guard as delete; refresh overwrites this instance's fields from its row.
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
        // Same guard as delete; update writes the current key fields back to the row.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public Float getSalePriceFloat() {
        // Goes through getSalePrice, so it shares the lazy load and throws DaoException on a
        // detached entity; it returns null when no sale-price Currency is found.
        return getSalePrice() != null ? getSalePrice().getCurrencyAmount() : null;
    }

    public Float getSavingsFloat() {
        // Same as getSalePriceFloat, but for the savings relation.
        return getSavings() != null ? getSavings().getCurrencyAmount() : null;
    }

    public Currency getRegularStoreSalePrice() {
        // A plain field outside the lazy-relation mechanism: it has no key, needs no load or
        // session, and stays null until set.
        return regularStoreSalePrice;
    }

    public void setRegularStoreSalePrice(Currency regularStoreSalePrice) {
        this.regularStoreSalePrice = regularStoreSalePrice;
    }
}
