/*
 * Represents one SKU_OFFER row: an offer id and type, a parent key that groups offers under one
 * DiscountDetails row, and a key to a Currency row that is loaded lazily. Only the two Long keys
 * are stored; the Currency object is cached next to the key it was loaded for and reloaded when
 * that key changes. SkuOfferDao attaches each loaded or inserted object by calling
 * __setDaoSession, and without it the currency lookup and delete, refresh and update throw
 * DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "SKU_OFFER".
 */
public class SkuOffer extends DBEntity {

    private Long id;
    /**
     * Parent key that SkuOfferDao filters on to list all offers of one DiscountDetails row; null
     * leaves the offer outside every such list.
     */
    private Long discountDetailsSkuOffersId;
    private String offerId;
    private String offerType;
    /**
     * Stored id of the linked Currency; the Currency itself is read only on demand by
     * getCurrencyBase.
     */
    private Long skuOfferCurrencyBaseId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SkuOfferDao myDao;

    /**
     * Cached Currency; it is not a column and counts only while currencyBase__resolvedKey matches
     * skuOfferCurrencyBaseId.
     */
    private Currency currencyBase;
    /**
     * The id the cached Currency was loaded for; null means nothing is resolved yet, so the next
     * getter call loads.
     */
    private transient Long currencyBase__resolvedKey;


    public SkuOffer() {
    }

    public SkuOffer(Long id) {
        this.id = id;
    }

    public SkuOffer(Long id, Long discountDetailsSkuOffersId, String offerId, String offerType, Long skuOfferCurrencyBaseId) {
        this.id = id;
        this.discountDetailsSkuOffersId = discountDetailsSkuOffersId;
        this.offerId = offerId;
        this.offerType = offerType;
        this.skuOfferCurrencyBaseId = skuOfferCurrencyBaseId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null also clears the cached DAO, which detaches the object for delete, refresh
        // and update.
        myDao = daoSession != null ? daoSession.getSkuOfferDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDiscountDetailsSkuOffersId() {
        return discountDetailsSkuOffersId;
    }

    public void setDiscountDetailsSkuOffersId(Long discountDetailsSkuOffersId) {
        this.discountDetailsSkuOffersId = discountDetailsSkuOffersId;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public Long getSkuOfferCurrencyBaseId() {
        return skuOfferCurrencyBaseId;
    }

    public void setSkuOfferCurrencyBaseId(Long skuOfferCurrencyBaseId) {
        this.skuOfferCurrencyBaseId = skuOfferCurrencyBaseId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getCurrencyBase() {
        // Reloads only when the stored key differs from the one last resolved; for example,
        // resolved for 3 with the key still 3 means no query, while a key changed to 8 loads
        // Currency 8.
        Long __key = this.skuOfferCurrencyBaseId;
        // A null resolved key always forces a load, even for a null foreign key, for which
        // greenDAO's load returns null.
        if (currencyBase__resolvedKey == null || !currencyBase__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            // When no Currency row has this id, load returns null, and that null is cached for the
            // key like any other result.
            Currency currencyBaseNew = targetDao.load(__key);
            // Only the pair of cache fields is written under the lock, so they are always updated
            // together; the database read happens before it.
            synchronized (this) {
                currencyBase = currencyBaseNew;
                currencyBase__resolvedKey = __key;
            }
        }
        return currencyBase;
    }

    public void setCurrencyBase(Currency currencyBase) {
        synchronized (this) {
            this.currencyBase = currencyBase;
            // Keeps the object, the foreign key and the resolved key in step so the getter will
            // not reload; a Currency with a null id stores a null key.
            skuOfferCurrencyBaseId = currencyBase == null ? null : currencyBase.getId();
            currencyBase__resolvedKey = skuOfferCurrencyBaseId;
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
        // The DAO re-reads the row and overwrites every stored field, so unsaved changes to the
        // offer or its keys are dropped.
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
