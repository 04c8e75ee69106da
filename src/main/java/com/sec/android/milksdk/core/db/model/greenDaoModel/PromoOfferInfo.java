/*
 * Holds one row of the PROMO_OFFER_INFO table as a greenDAO entity. The row has nine nullable
 * columns keyed by a Long id, plus a lazily loaded list of the PromoOfferProducts rows whose
 * promoOfferInfoId equals this id. PromoOfferInfoDao builds instances from cursor rows. When it
 * attaches one, it calls __setDaoSession, which lets the entity load its product list and run
 * delete, refresh and update on itself. Until that attach step has happened, the relation getter
 * and those three methods throw DaoException. An instance made with a constructor must therefore
 * first be inserted or loaded through a DAO of the same session.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PROMO_OFFER_INFO".
 */
public class PromoOfferInfo extends DBEntity {

    /**
     * Primary key mapped to column _id. It stays null until the DAO copies in the SQLite row id
     * after an insert, and the DAO's hasKey treats null as no key yet.
     */
    private Long id;
    private String cardId;
    /**
     * Nullable code stored in an INTEGER column and read back with getInt, so null stays null
     * instead of becoming 0.
     */
    private Integer promoStatusCode;
    private String promoId;
    private String promoName;
    private String offerId;
    private String couponCode;
    private String message;
    private String orderId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PromoOfferInfoDao myDao;

    /**
     * Cache of the to-many relation. Null means not loaded yet or reset, and in that state the
     * next getPromoOfferProducts call queries the database.
     */
    private List<PromoOfferProducts> promoOfferProducts;

    public PromoOfferInfo() {
    }

    public PromoOfferInfo(Long id) {
        this.id = id;
    }

    /**
     * Full-row constructor used by PromoOfferInfoDao.readEntity. Its argument order matches the
     * table's column indexes 0 to 8, so a reordering here must be matched there.
     */
    public PromoOfferInfo(Long id, String cardId, Integer promoStatusCode, String promoId, String promoName, String offerId, String couponCode, String message, String orderId) {
        this.id = id;
        this.cardId = cardId;
        this.promoStatusCode = promoStatusCode;
        this.promoId = promoId;
        this.promoName = promoName;
        this.offerId = offerId;
        this.couponCode = couponCode;
        this.message = message;
        this.orderId = orderId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Caches this session's PromoOfferInfoDao so delete, refresh and update need no lookup
        // each time. Passing null clears both fields, after which those methods throw.
        myDao = daoSession != null ? daoSession.getPromoOfferInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public Integer getPromoStatusCode() {
        return promoStatusCode;
    }

    public void setPromoStatusCode(Integer promoStatusCode) {
        this.promoStatusCode = promoStatusCode;
    }

    public String getPromoId() {
        return promoId;
    }

    public void setPromoId(String promoId) {
        this.promoId = promoId;
    }

    public String getPromoName() {
        return promoName;
    }

    public void setPromoName(String promoName) {
        this.promoName = promoName;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PromoOfferProducts> getPromoOfferProducts() {
        // Double-checked load. The query runs outside the lock, so two threads may both query, but
        // only the first result is stored and both return that stored list.
        if (promoOfferProducts == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PromoOfferProductsDao targetDao = daoSession.getPromoOfferProductsDao();
            // Selects the PromoOfferProducts rows whose PROMO_OFFER_INFO_ID equals this entity's
            // id. The query object is built once inside PromoOfferProductsDao and reused.
            List<PromoOfferProducts> promoOfferProductsNew = targetDao._queryPromoOfferInfo_PromoOfferProducts(id);
            synchronized (this) {
                if(promoOfferProducts == null) {
                    promoOfferProducts = promoOfferProductsNew;
                }
            }
        }
        // Every caller gets the same list instance until resetPromoOfferProducts clears the field.
        return promoOfferProducts;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetPromoOfferProducts() {
        // Uses the same lock as the store step in the getter, so a reset cannot interleave with
        // it. Call this after inserting or changing PromoOfferProducts rows for this id so the
        // next get sees them.
        promoOfferProducts = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity that was constructed but never
        // attached fails here with a clear DaoException.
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
        // Reloads every column of this row into this object through the DAO's readEntity. The
        // cached product list is left as it was.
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
        // Writes all current field values to the row with this id. A null field is stored as NULL.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
