/*
 * Holds one DISCOUNT_DETAILS row: an id and three foreign keys into the Currency table. There are
 * also two lists of rows that point back at this one, CouponDiscount and SkuOffer. Once attached
 * through __setDaoSession, the three Currency getters each load their own target on demand and
 * cache it against the key used. The list getters query the target DAO by this entity's id once
 * and keep the result until reset. delete, refresh and update forward to the entity's DAO.
 * Everything that needs the session throws DaoException while the entity is detached.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "DISCOUNT_DETAILS".
 */
public class DiscountDetails extends DBEntity {

    private Long id;
    private Long discountDetailsEppId;
    private Long discountDetailsOrderLevelId;
    private Long discountDetailsShippingId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DiscountDetailsDao myDao;

    /**
     * The three Currency links share CurrencyDao but each has its own cached object and resolved
     * key, so changing one leaves the others cached.
     */
    private Currency epp;
    private transient Long epp__resolvedKey;

    private Currency orderLevel;
    private transient Long orderLevel__resolvedKey;

    private Currency shipping;
    private transient Long shipping__resolvedKey;

    /**
     * Both lists are null until their first get call or after a reset, and null is what triggers a
     * fresh query.
     */
    private List<CouponDiscount> couponDiscounts;
    private List<SkuOffer> skuOffers;

    public DiscountDetails() {
    }

    public DiscountDetails(Long id) {
        this.id = id;
    }

    public DiscountDetails(Long id, Long discountDetailsEppId, Long discountDetailsOrderLevelId, Long discountDetailsShippingId) {
        this.id = id;
        this.discountDetailsEppId = discountDetailsEppId;
        this.discountDetailsOrderLevelId = discountDetailsOrderLevelId;
        this.discountDetailsShippingId = discountDetailsShippingId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao too, detaching the entity.
        myDao = daoSession != null ? daoSession.getDiscountDetailsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDiscountDetailsEppId() {
        return discountDetailsEppId;
    }

    public void setDiscountDetailsEppId(Long discountDetailsEppId) {
        this.discountDetailsEppId = discountDetailsEppId;
    }

    public Long getDiscountDetailsOrderLevelId() {
        return discountDetailsOrderLevelId;
    }

    public void setDiscountDetailsOrderLevelId(Long discountDetailsOrderLevelId) {
        this.discountDetailsOrderLevelId = discountDetailsOrderLevelId;
    }

    public Long getDiscountDetailsShippingId() {
        return discountDetailsShippingId;
    }

    public void setDiscountDetailsShippingId(Long discountDetailsShippingId) {
        this.discountDetailsShippingId = discountDetailsShippingId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getEpp() {
        Long __key = this.discountDetailsEppId;
        // Loads when nothing has been resolved or the EPP key has changed. For example, after
        // resolving for 2 and then calling setDiscountDetailsEppId(6), the next call loads
        // currency 6. A null key loads again each time and yields null.
        if (epp__resolvedKey == null || !epp__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency eppNew = targetDao.load(__key);
            // The object and its key are swapped together under the same lock the setter uses.
            synchronized (this) {
                epp = eppNew;
                epp__resolvedKey = __key;
            }
        }
        return epp;
    }

    public void setEpp(Currency epp) {
        synchronized (this) {
            this.epp = epp;
            // The key follows the currency's id, so a currency with no id leaves the link null and
            // the next get call queries again.
            discountDetailsEppId = epp == null ? null : epp.getId();
            epp__resolvedKey = discountDetailsEppId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getOrderLevel() {
        Long __key = this.discountDetailsOrderLevelId;
        // Same rule as getEpp, driven by discountDetailsOrderLevelId.
        if (orderLevel__resolvedKey == null || !orderLevel__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency orderLevelNew = targetDao.load(__key);
            synchronized (this) {
                orderLevel = orderLevelNew;
                orderLevel__resolvedKey = __key;
            }
        }
        return orderLevel;
    }

    public void setOrderLevel(Currency orderLevel) {
        synchronized (this) {
            this.orderLevel = orderLevel;
            discountDetailsOrderLevelId = orderLevel == null ? null : orderLevel.getId();
            orderLevel__resolvedKey = discountDetailsOrderLevelId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getShipping() {
        Long __key = this.discountDetailsShippingId;
        // Same rule as getEpp, driven by discountDetailsShippingId.
        if (shipping__resolvedKey == null || !shipping__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency shippingNew = targetDao.load(__key);
            synchronized (this) {
                shipping = shippingNew;
                shipping__resolvedKey = __key;
            }
        }
        return shipping;
    }

    public void setShipping(Currency shipping) {
        synchronized (this) {
            this.shipping = shipping;
            discountDetailsShippingId = shipping == null ? null : shipping.getId();
            shipping__resolvedKey = discountDetailsShippingId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<CouponDiscount> getCouponDiscounts() {
        // The list holds whatever the target DAO returns for this entity's id at the time of the
        // first call. Rows added later are not seen until resetCouponDiscounts clears it.
        if (couponDiscounts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CouponDiscountDao targetDao = daoSession.getCouponDiscountDao();
            List<CouponDiscount> couponDiscountsNew = targetDao._queryDiscountDetails_CouponDiscounts(id);
            synchronized (this) {
                // Checked again under the lock so that, when two threads query at once, the list
                // already stored is kept and the second result is discarded.
                if(couponDiscounts == null) {
                    couponDiscounts = couponDiscountsNew;
                }
            }
        }
        return couponDiscounts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCouponDiscounts() {
        // Synchronized so it cannot interleave with the store in getCouponDiscounts.
        couponDiscounts = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<SkuOffer> getSkuOffers() {
        if (skuOffers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SkuOfferDao targetDao = daoSession.getSkuOfferDao();
            // Same first-use query as getCouponDiscounts, keyed by this entity's id through
            // SkuOfferDao.
            List<SkuOffer> skuOffersNew = targetDao._queryDiscountDetails_SkuOffers(id);
            synchronized (this) {
                // The second check keeps a list already published by another thread.
                if(skuOffers == null) {
                    skuOffers = skuOffersNew;
                }
            }
        }
        return skuOffers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetSkuOffers() {
        // The next getSkuOffers call runs the query again.
        skuOffers = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Requires attachment through insert or load; an entity built with a constructor has no
        // myDao.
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
