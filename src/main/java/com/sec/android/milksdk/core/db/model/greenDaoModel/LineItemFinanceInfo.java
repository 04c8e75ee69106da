/*
 * Holds one LINE_ITEM_FINANCE_INFO row as a greenDAO entity with three foreign keys, each pointing
 * to a Currency row. Each key is resolved lazily to its Currency object through the DaoSession.
 * Every relation keeps a cached object plus the key it was resolved for. A getter reloads whenever
 * the current id differs from that key, and a setter stores an object and its id together, so no
 * load is needed. The session arrives through __setDaoSession; until then, delete, refresh and
 * update throw DaoException, and so do the getters whenever they need a reload.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "LINE_ITEM_FINANCE_INFO".
 */
public class LineItemFinanceInfo extends DBEntity {

    private Long id;
    /**
     * Foreign key read by getMonthlyDevicePayment. Changing it with the plain setter leaves the
     * old Currency cached until that getter sees the mismatch and reloads.
     */
    private Long monthlyDevicePaymentId;
    private Long monthlyInsurancePaymentId;
    private Long monthlyPaymentTotalId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LineItemFinanceInfoDao myDao;

    private Currency monthlyDevicePayment;
    /**
     * The key that the cached monthlyDevicePayment was loaded or set for; null means nothing has
     * been resolved yet. Like the session fields, it is transient and so not part of the
     * serialized state.
     */
    private transient Long monthlyDevicePayment__resolvedKey;

    private Currency monthlyInsurancePayment;
    private transient Long monthlyInsurancePayment__resolvedKey;

    private Currency monthlyPaymentTotal;
    private transient Long monthlyPaymentTotal__resolvedKey;


    public LineItemFinanceInfo() {
    }

    public LineItemFinanceInfo(Long id) {
        this.id = id;
    }

    public LineItemFinanceInfo(Long id, Long monthlyDevicePaymentId, Long monthlyInsurancePaymentId, Long monthlyPaymentTotalId) {
        this.id = id;
        this.monthlyDevicePaymentId = monthlyDevicePaymentId;
        this.monthlyInsurancePaymentId = monthlyInsurancePaymentId;
        this.monthlyPaymentTotalId = monthlyPaymentTotalId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Looks up this entity's own DAO from the session. A null session clears both fields and
        // detaches the entity.
        myDao = daoSession != null ? daoSession.getLineItemFinanceInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMonthlyDevicePaymentId() {
        return monthlyDevicePaymentId;
    }

    public void setMonthlyDevicePaymentId(Long monthlyDevicePaymentId) {
        this.monthlyDevicePaymentId = monthlyDevicePaymentId;
    }

    public Long getMonthlyInsurancePaymentId() {
        return monthlyInsurancePaymentId;
    }

    public void setMonthlyInsurancePaymentId(Long monthlyInsurancePaymentId) {
        this.monthlyInsurancePaymentId = monthlyInsurancePaymentId;
    }

    public Long getMonthlyPaymentTotalId() {
        return monthlyPaymentTotalId;
    }

    public void setMonthlyPaymentTotalId(Long monthlyPaymentTotalId) {
        this.monthlyPaymentTotalId = monthlyPaymentTotalId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getMonthlyDevicePayment() {
        Long __key = this.monthlyDevicePaymentId;
        // Reload test, for example: with a resolved key of 5 and the id still 5, the cached object
        // is returned. If the id has been set to 7, the condition holds and Currency 7 is loaded.
        // When the id is null, the resolved key also ends up null, so every call goes back to the
        // DAO.
        if (monthlyDevicePayment__resolvedKey == null || !monthlyDevicePayment__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            // The load runs outside the lock. The lock below only makes sure the object and its
            // key change together.
            Currency monthlyDevicePaymentNew = targetDao.load(__key);
            synchronized (this) {
                monthlyDevicePayment = monthlyDevicePaymentNew;
                monthlyDevicePayment__resolvedKey = __key;
            }
        }
        return monthlyDevicePayment;
    }

    public void setMonthlyDevicePayment(Currency monthlyDevicePayment) {
        synchronized (this) {
            this.monthlyDevicePayment = monthlyDevicePayment;
            // Keeps the id in step with the object: setting a Currency whose id is 9 also sets
            // monthlyDevicePaymentId to 9, and setting null clears it.
            monthlyDevicePaymentId = monthlyDevicePayment == null ? null : monthlyDevicePayment.getId();
            // Recording the key as resolved lets the next get return this object without a load.
            // The exception is a Currency whose id is null: then the next get loads again by the
            // null key and replaces it.
            monthlyDevicePayment__resolvedKey = monthlyDevicePaymentId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getMonthlyInsurancePayment() {
        Long __key = this.monthlyInsurancePaymentId;
        // Same reload test as for the device payment: the object stays cached only while the
        // recorded key equals monthlyInsurancePaymentId.
        if (monthlyInsurancePayment__resolvedKey == null || !monthlyInsurancePayment__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency monthlyInsurancePaymentNew = targetDao.load(__key);
            synchronized (this) {
                monthlyInsurancePayment = monthlyInsurancePaymentNew;
                monthlyInsurancePayment__resolvedKey = __key;
            }
        }
        return monthlyInsurancePayment;
    }

    public void setMonthlyInsurancePayment(Currency monthlyInsurancePayment) {
        synchronized (this) {
            this.monthlyInsurancePayment = monthlyInsurancePayment;
            // Setting a Currency with id 4 makes monthlyInsurancePaymentId 4 and records 4 as
            // resolved, so the next get skips the DAO.
            monthlyInsurancePaymentId = monthlyInsurancePayment == null ? null : monthlyInsurancePayment.getId();
            monthlyInsurancePayment__resolvedKey = monthlyInsurancePaymentId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Currency getMonthlyPaymentTotal() {
        Long __key = this.monthlyPaymentTotalId;
        // Reloads whenever monthlyPaymentTotalId no longer matches the key recorded at the last
        // load or set.
        if (monthlyPaymentTotal__resolvedKey == null || !monthlyPaymentTotal__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency monthlyPaymentTotalNew = targetDao.load(__key);
            synchronized (this) {
                monthlyPaymentTotal = monthlyPaymentTotalNew;
                monthlyPaymentTotal__resolvedKey = __key;
            }
        }
        return monthlyPaymentTotal;
    }

    public void setMonthlyPaymentTotal(Currency monthlyPaymentTotal) {
        synchronized (this) {
            this.monthlyPaymentTotal = monthlyPaymentTotal;
            // As in the other setters, the object, its id and the resolved key are written
            // together under the entity's lock, so a concurrent get never sees them out of step.
            monthlyPaymentTotalId = monthlyPaymentTotal == null ? null : monthlyPaymentTotal.getId();
            monthlyPaymentTotal__resolvedKey = monthlyPaymentTotalId;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only through __setDaoSession. An entity that has not been given a session
        // fails here before any database work is done.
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
        // Writes the current foreign key ids, not the cached Currency objects. A Currency changed
        // in memory must be updated through its own DAO.
        myDao.update(this);
    }

}
