/*
 * Holds one DISCOUNT row, which is only an id plus two foreign keys: one to a Currency row and one
 * to a DiscountDetails row. Once DiscountDao attaches it, getCurrencyBase and getDetails each load
 * their target through the session on first use. Each caches the result together with the key it
 * was loaded for, and reloads when that key changes. The matching setters store an object and copy
 * its id into the foreign key. delete, refresh and update forward to the entity's own DAO and
 * throw DaoException while it is detached.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "DISCOUNT".
 */
public class Discount extends DBEntity {

    private Long id;
    /**
     * Foreign key into the Currency table, read by getCurrencyBase.
     */
    private Long discountCurrencyBaseId;
    /**
     * Foreign key into the DiscountDetails table, read by getDetails.
     */
    private Long discountDetailsId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DiscountDao myDao;

    private Currency currencyBase;
    /**
     * Key the cached currencyBase was loaded for. It is transient, so it is not serialized.
     */
    private transient Long currencyBase__resolvedKey;

    private DiscountDetails details;
    /**
     * Key the cached details object was loaded for. It is independent of
     * currencyBase__resolvedKey, so each link is refreshed on its own.
     */
    private transient Long details__resolvedKey;


    public Discount() {
    }

    public Discount(Long id) {
        this.id = id;
    }

    public Discount(Long id, Long discountCurrencyBaseId, Long discountDetailsId) {
        this.id = id;
        this.discountCurrencyBaseId = discountCurrencyBaseId;
        this.discountDetailsId = discountDetailsId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity for delete, refresh and
        // update.
        myDao = daoSession != null ? daoSession.getDiscountDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDiscountCurrencyBaseId() {
        return discountCurrencyBaseId;
    }

    public void setDiscountCurrencyBaseId(Long discountCurrencyBaseId) {
        this.discountCurrencyBaseId = discountCurrencyBaseId;
    }

    public Long getDiscountDetailsId() {
        return discountDetailsId;
    }

    public void setDiscountDetailsId(Long discountDetailsId) {
        this.discountDetailsId = discountDetailsId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getCurrencyBase() {
        Long __key = this.discountCurrencyBaseId;
        // Loads when nothing has been resolved or the key has moved. For example, after resolving
        // for 4 and then calling setDiscountCurrencyBaseId(9), the next call loads currency 9. A
        // null key loads again on each call and yields null.
        if (currencyBase__resolvedKey == null || !currencyBase__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency currencyBaseNew = targetDao.load(__key);
            // The cached object and its key are written together under the lock that the setter
            // also takes.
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
            // The stored key follows the currency's id, so a currency without an id leaves the
            // link null.
            discountCurrencyBaseId = currencyBase == null ? null : currencyBase.getId();
            currencyBase__resolvedKey = discountCurrencyBaseId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public DiscountDetails getDetails() {
        Long __key = this.discountDetailsId;
        // Same lazy rule as getCurrencyBase, driven by discountDetailsId.
        if (details__resolvedKey == null || !details__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DiscountDetailsDao targetDao = daoSession.getDiscountDetailsDao();
            DiscountDetails detailsNew = targetDao.load(__key);
            synchronized (this) {
                details = detailsNew;
                details__resolvedKey = __key;
            }
        }
        return details;
    }

    public void setDetails(DiscountDetails details) {
        synchronized (this) {
            this.details = details;
            // A details object with no id yet leaves discountDetailsId null, and the next
            // getDetails call queries again.
            discountDetailsId = details == null ? null : details.getId();
            details__resolvedKey = discountDetailsId;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao exists only after attachment, so an entity created with a constructor fails here
        // until it is inserted or loaded.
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
