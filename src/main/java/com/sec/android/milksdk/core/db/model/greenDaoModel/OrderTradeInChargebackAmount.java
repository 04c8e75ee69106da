/*
 * Holds one ORDER_TRADE_IN_CHARGEBACK_AMOUNT row: a nullable key, a nullable trade-in valuation
 * id, and an amount with its currency. Once greenDAO hands it a DaoSession through
 * __setDaoSession, it can delete, refresh or update itself through its DAO. Before that, or after
 * a null session, those three calls throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ORDER_TRADE_IN_CHARGEBACK_AMOUNT".
 */
public class OrderTradeInChargebackAmount extends DBEntity {

    private Long id;
    private Long orderTradeInValuationId;
    /**
     * A primitive double, so it is never null and defaults to 0.0 when the object is built with
     * the no-argument or id-only constructor.
     */
    private double amount;
    private String currency;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrderTradeInChargebackAmountDao myDao;


    public OrderTradeInChargebackAmount() {
    }

    public OrderTradeInChargebackAmount(Long id) {
        this.id = id;
    }

    public OrderTradeInChargebackAmount(Long id, Long orderTradeInValuationId, double amount, String currency) {
        this.id = id;
        this.orderTradeInValuationId = orderTradeInValuationId;
        this.amount = amount;
        this.currency = currency;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which puts the entity back into the detached state in
        // which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getOrderTradeInChargebackAmountDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderTradeInValuationId() {
        return orderTradeInValuationId;
    }

    public void setOrderTradeInValuationId(Long orderTradeInValuationId) {
        this.orderTradeInValuationId = orderTradeInValuationId;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Checking first gives a DaoException with a clear message instead of a
        // NullPointerException on the next line.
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
        // Overwrites every field with the values stored for this entity's id.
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
        // Writes all current field values to the row that matches this entity's id.
        myDao.update(this);
    }

}
