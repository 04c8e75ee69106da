/*
 * Holds one COUPON_DISCOUNT row: id, coupon code and offer type, plus two foreign keys, one to a
 * DiscountDetails row and one to a Currency row. CouponDiscountDao attaches it through
 * __setDaoSession. After that, getCurrency can load the linked Currency lazily, and delete,
 * refresh and update act on the stored row. setCurrency keeps the currency object and
 * couponDiscountCurrencyId in step, while changing the id alone only makes the cached Currency
 * stale.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "COUPON_DISCOUNT".
 */
public class CouponDiscount extends DBEntity {

    private Long id;
    /**
     * Value that CouponDiscountDao._queryDiscountDetails_CouponDiscounts matches to gather every
     * coupon discount of one DiscountDetails row; this class has no object getter for it.
     */
    private Long couponDiscountDiscountDetailsId;
    private String couponDiscountCouponCode;
    private String couponDiscountOfferType;
    /**
     * Foreign key read by getCurrency; set it directly and the next getCurrency reloads.
     */
    private Long couponDiscountCurrencyId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CouponDiscountDao myDao;

    private Currency currency;
    /**
     * Key the cached currency belongs to; getCurrency trusts the cache only while this equals
     * couponDiscountCurrencyId.
     */
    private transient Long currency__resolvedKey;


    public CouponDiscount() {
    }

    public CouponDiscount(Long id) {
        this.id = id;
    }

    public CouponDiscount(Long id, Long couponDiscountDiscountDetailsId, String couponDiscountCouponCode, String couponDiscountOfferType, Long couponDiscountCurrencyId) {
        this.id = id;
        this.couponDiscountDiscountDetailsId = couponDiscountDiscountDetailsId;
        this.couponDiscountCouponCode = couponDiscountCouponCode;
        this.couponDiscountOfferType = couponDiscountOfferType;
        this.couponDiscountCurrencyId = couponDiscountCurrencyId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity.
        myDao = daoSession != null ? daoSession.getCouponDiscountDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCouponDiscountDiscountDetailsId() {
        return couponDiscountDiscountDetailsId;
    }

    public void setCouponDiscountDiscountDetailsId(Long couponDiscountDiscountDetailsId) {
        this.couponDiscountDiscountDetailsId = couponDiscountDiscountDetailsId;
    }

    public String getCouponDiscountCouponCode() {
        return couponDiscountCouponCode;
    }

    public void setCouponDiscountCouponCode(String couponDiscountCouponCode) {
        this.couponDiscountCouponCode = couponDiscountCouponCode;
    }

    public String getCouponDiscountOfferType() {
        return couponDiscountOfferType;
    }

    public void setCouponDiscountOfferType(String couponDiscountOfferType) {
        this.couponDiscountOfferType = couponDiscountOfferType;
    }

    public Long getCouponDiscountCurrencyId() {
        return couponDiscountCurrencyId;
    }

    public void setCouponDiscountCurrencyId(Long couponDiscountCurrencyId) {
        this.couponDiscountCurrencyId = couponDiscountCurrencyId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getCurrency() {
        Long __key = this.couponDiscountCurrencyId;
        // Example: currency is cached for key 3 and the id is then set to 4 by
        // setCouponDiscountCurrencyId, so the keys differ and the Currency for 4 is loaded. A null
        // id never counts as resolved, so each call takes this branch again.
        if (currency__resolvedKey == null || !currency__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            // The query runs before the lock is taken; the lock only pairs the object with the key
            // it was loaded for.
            Currency currencyNew = targetDao.load(__key);
            synchronized (this) {
                currency = currencyNew;
                currency__resolvedKey = __key;
            }
        }
        return currency;
    }

    public void setCurrency(Currency currency) {
        synchronized (this) {
            this.currency = currency;
            // Passing null clears both the object and the id; a Currency whose id is null also
            // leaves the key null, so the next getCurrency takes the load branch again.
            couponDiscountCurrencyId = currency == null ? null : currency.getId();
            currency__resolvedKey = couponDiscountCurrencyId;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Throws rather than reaching for a DAO when the entity has not been attached.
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
