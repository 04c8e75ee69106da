/*
 * Holds one CATALOG_PRICE_PRODUCT_OFFER row: its key, the owning offer id, sku, display name, and
 * the id of its CatalogPricePricing row. Once CatalogPriceProductOfferDao attaches it through
 * __setDaoSession, it can load that pricing row on demand and call delete, refresh and update on
 * itself; a detached instance throws DaoException from these instead. The pricing id and the
 * cached pricing object are kept in step. The getter reloads when the id no longer matches the key
 * it cached, and the setter changes id and cache together.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "CATALOG_PRICE_PRODUCT_OFFER".
 */
public class CatalogPriceProductOffer extends DBEntity {

    private Long id;
    /**
     * Matched by the to-many query in CatalogPriceProductOfferDao, which lists all offers sharing
     * one value of this id.
     */
    private Long catalogPriceOfferId;
    private String sku;
    private String displayName;
    /**
     * Foreign key that getCatalogPricePricing loads by; changing it through its setter makes the
     * next get reload.
     */
    private Long catalogPriceProductOfferPricingId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CatalogPriceProductOfferDao myDao;

    private CatalogPricePricing catalogPricePricing;
    /**
     * Key the cached catalogPricePricing was loaded for; null means nothing has been resolved yet.
     * Being transient, it is left out of Java serialization.
     */
    private transient Long catalogPricePricing__resolvedKey;


    public CatalogPriceProductOffer() {
    }

    public CatalogPriceProductOffer(Long id) {
        this.id = id;
    }

    public CatalogPriceProductOffer(Long id, Long catalogPriceOfferId, String sku, String displayName, Long catalogPriceProductOfferPricingId) {
        this.id = id;
        this.catalogPriceOfferId = catalogPriceOfferId;
        this.sku = sku;
        this.displayName = displayName;
        this.catalogPriceProductOfferPricingId = catalogPriceProductOfferPricingId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update then throw DaoException.
        myDao = daoSession != null ? daoSession.getCatalogPriceProductOfferDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCatalogPriceOfferId() {
        return catalogPriceOfferId;
    }

    public void setCatalogPriceOfferId(Long catalogPriceOfferId) {
        this.catalogPriceOfferId = catalogPriceOfferId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Long getCatalogPriceProductOfferPricingId() {
        return catalogPriceProductOfferPricingId;
    }

    public void setCatalogPriceProductOfferPricingId(Long catalogPriceProductOfferPricingId) {
        this.catalogPriceProductOfferPricingId = catalogPriceProductOfferPricingId;
    }

    /** To-one relationship, resolved on first access. */
    public CatalogPricePricing getCatalogPricePricing() {
        Long __key = this.catalogPriceProductOfferPricingId;
        // Loads only when the cached key differs from the current foreign key. With a null foreign
        // key the check never matches, so every call loads again. A detached entity whose cached
        // key matches still returns the cache without throwing.
        if (catalogPricePricing__resolvedKey == null || !catalogPricePricing__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CatalogPricePricingDao targetDao = daoSession.getCatalogPricePricingDao();
            CatalogPricePricing catalogPricePricingNew = targetDao.load(__key);
            // The load runs outside the lock; the lock keeps the object and its key updated as one
            // pair for other threads.
            synchronized (this) {
                catalogPricePricing = catalogPricePricingNew;
                catalogPricePricing__resolvedKey = __key;
            }
        }
        return catalogPricePricing;
    }

    public void setCatalogPricePricing(CatalogPricePricing catalogPricePricing) {
        synchronized (this) {
            this.catalogPricePricing = catalogPricePricing;
            // The key comes from the target's own id, so a target not yet inserted gives a null
            // foreign key. Example: setting a pricing with id 7 stores 7 as both foreign key and
            // resolved key, so the next get returns this object without a query.
            catalogPriceProductOfferPricingId = catalogPricePricing == null ? null : catalogPricePricing.getId();
            catalogPricePricing__resolvedKey = catalogPriceProductOfferPricingId;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built with new and never loaded or
        // inserted fails here.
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
        // Rereads every column of this row into the entity, which also makes a changed pricing id
        // reload the pricing on the next get.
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
