/*
 * Holds one CURRENCY row: an id, a Float amount and a String value. It has no relations of its
 * own; CouponDiscount.getCurrency loads it by couponDiscountCurrencyId. Once attached through
 * __setDaoSession it can delete, refresh and update its own row; before that, those calls throw
 * DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "CURRENCY".
 */
public class Currency extends DBEntity {

    private Long id;
    /**
     * Nullable: a NULL amount column comes back as null, not 0.
     */
    private Float currencyAmount;
    private String currencyValue;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CurrencyDao myDao;


    public Currency() {
    }

    public Currency(Long id) {
        this.id = id;
    }

    public Currency(Long id, Float currencyAmount, String currencyValue) {
        this.id = id;
        this.currencyAmount = currencyAmount;
        this.currencyValue = currencyValue;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // myDao is taken from the session, so the active calls below use the DAO that manages this
        // entity's table; a null session leaves it null.
        myDao = daoSession != null ? daoSession.getCurrencyDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Float getCurrencyAmount() {
        return currencyAmount;
    }

    public void setCurrencyAmount(Float currencyAmount) {
        this.currencyAmount = currencyAmount;
    }

    public String getCurrencyValue() {
        return currencyValue;
    }

    public void setCurrencyValue(String currencyValue) {
        this.currencyValue = currencyValue;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        if (myDao == null) {
            // Guards against use before attachment, while myDao is still null.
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
