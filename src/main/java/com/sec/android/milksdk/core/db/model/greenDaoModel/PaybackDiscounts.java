/*
 * Holds one PAYBACK_DISCOUNTS row: a row id plus the row id of a Currency, which getCurrency
 * resolves to an object on demand. PaybackDiscountsDao fills the fields from a cursor. Through
 * attachEntity and __setDaoSession it also gives the entity its DaoSession. Only after that can
 * getCurrency query the currency table and delete, refresh and update forward to the DAO. The
 * resolved Currency is cached against the key it was loaded for, so changing the key forces a
 * fresh lookup.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PAYBACK_DISCOUNTS".
 */
public class PaybackDiscounts extends DBEntity {

    private Long id;
    /**
     * Row id of the linked Currency. getCurrency compares it with currency__resolvedKey on every
     * call to decide whether the cached object is stale.
     */
    private Long paybackDiscountsCurrencyId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PaybackDiscountsDao myDao;

    private Currency currency;
    /**
     * Key for which currency was last loaded or set; null means nothing counts as resolved yet.
     */
    private transient Long currency__resolvedKey;


    public PaybackDiscounts() {
    }

    public PaybackDiscounts(Long id) {
        this.id = id;
    }

    public PaybackDiscounts(Long id, Long paybackDiscountsCurrencyId) {
        this.id = id;
        this.paybackDiscountsCurrencyId = paybackDiscountsCurrencyId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, and then delete, refresh and update throw until a
        // session is set again.
        myDao = daoSession != null ? daoSession.getPaybackDiscountsDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPaybackDiscountsCurrencyId() {
        return paybackDiscountsCurrencyId;
    }

    public void setPaybackDiscountsCurrencyId(Long paybackDiscountsCurrencyId) {
        this.paybackDiscountsCurrencyId = paybackDiscountsCurrencyId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getCurrency() {
        Long __key = this.paybackDiscountsCurrencyId;
        // Example: if Currency 5 was loaded and the key is then set to 7, 5 no longer equals 7, so
        // Currency 7 is loaded. A null key never matches, so with a null key every call goes back
        // to the DAO.
        if (currency__resolvedKey == null || !currency__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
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
            // Keeps the foreign key and the resolved key in step with the given object, so the
            // next getCurrency returns that object without a query.
            paybackDiscountsCurrencyId = currency == null ? null : currency.getId();
            currency__resolvedKey = paybackDiscountsCurrencyId;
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
