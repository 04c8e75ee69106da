/*
 * Holds one trade-in chargeback record as a persistence entity: order, PO and DR-order
 * identifiers, date strings for the initiated, completed and failed stages, a fail reason, a
 * past-ship-date flag, and a foreign key to a Currency row that holds the amount.
 * OrderTradeInChargeDao builds instances through the ten-argument constructor when it reads rows,
 * and reads them back through the getters when it binds statements. Once the DAO attaches an
 * instance, __setDaoSession stores the session and this entity's own DAO. getChargebackAmount
 * needs the session to resolve the currency lazily, and delete, refresh and update need the DAO to
 * act on the row. On a detached instance those calls throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import org.greenrobot.greendao.DaoException;

public class OrderTradeInCharge {


    /**
     * Row key stored in column _id; it is null on a new entity until the DAO writes the SQLite row
     * id back after insert.
     */
    private Long orderTradeInChargeId;


    private String chargebackOrderId;


    private String chargebackPoId;


    private String chargebackDROrderId;

    /**
     * Dates are kept as plain strings; nothing here parses or checks their format.
     */
    private String chargebackInitiatedDate;


    /**
     * Persisted as INTEGER 1 or 0 in a NOT NULL column, so a loaded entity has no "unknown" state
     * for this flag.
     */
    private boolean isPastShipDate;

    private String chargebackCompletedDate;

    private String chargebackFailedDate;

    private String chargebackFailReason;

    /**
     * Foreign key into the CURRENCY table. setChargebackAmount keeps it in step with the cached
     * Currency. Changing it through the plain setter makes the cache stale, so the next
     * getChargebackAmount reloads.
     */
    private Long orderTradeInChargeCurrencyId;

    /**
     * Cached Currency for the key above; it stays null until getChargebackAmount resolves it or a
     * deep load sets it.
     */
    private Currency chargebackAmount;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient OrderTradeInChargeDao myDao;

    /**
     * Key the cached chargebackAmount was loaded for; getChargebackAmount compares it with the
     * current foreign key to decide whether the cache is still valid. For example, if it holds 7
     * and the foreign key has been changed to 9, the next get loads currency 9.
     */
    private transient Long chargebackAmount__resolvedKey;


    /**
     * The currency key is the sixth argument, ahead of isPastShipDate, matching cursor columns 5
     * and 6 as readEntity passes them. The Currency itself is not set here; it is resolved on
     * first access.
     */
    public OrderTradeInCharge(Long orderTradeInChargeId,
                              String chargebackOrderId, String chargebackPoId,
                              String chargebackDROrderId, String chargebackInitiatedDate,
                              Long orderTradeInChargeCurrencyId, boolean isPastShipDate,
                              String chargebackCompletedDate, String chargebackFailedDate,
                              String chargebackFailReason) {
        this.orderTradeInChargeId = orderTradeInChargeId;
        this.chargebackOrderId = chargebackOrderId;
        this.chargebackPoId = chargebackPoId;
        this.chargebackDROrderId = chargebackDROrderId;
        this.chargebackInitiatedDate = chargebackInitiatedDate;
        this.orderTradeInChargeCurrencyId = orderTradeInChargeCurrencyId;
        this.isPastShipDate = isPastShipDate;
        this.chargebackCompletedDate = chargebackCompletedDate;
        this.chargebackFailedDate = chargebackFailedDate;
        this.chargebackFailReason = chargebackFailReason;
    }



    /**
     * Leaves every field null or false and the entity detached from any session.
     */
    public OrderTradeInCharge() {
    }


    public Long getOrderTradeInChargeId() {
        return orderTradeInChargeId;
    }



    public void setOrderTradeInChargeId(Long orderTradeInChargeId) {
        this.orderTradeInChargeId = orderTradeInChargeId;
    }



    public String getChargebackOrderId() {
        return chargebackOrderId;
    }



    public void setChargebackOrderId(String chargebackOrderId) {
        this.chargebackOrderId = chargebackOrderId;
    }



    public String getChargebackPoId() {
        return chargebackPoId;
    }



    public void setChargebackPoId(String chargebackPoId) {
        this.chargebackPoId = chargebackPoId;
    }



    public String getChargebackDROrderId() {
        return chargebackDROrderId;
    }



    public void setChargebackDROrderId(String chargebackDROrderId) {
        this.chargebackDROrderId = chargebackDROrderId;
    }



    public String getChargebackInitiatedDate() {
        return chargebackInitiatedDate;
    }



    public void setChargebackInitiatedDate(String chargebackInitiatedDate) {
        this.chargebackInitiatedDate = chargebackInitiatedDate;
    }



    public Long getOrderTradeInChargeCurrencyId() {
        return orderTradeInChargeCurrencyId;
    }



    /**
     * Only the key changes here; the cached Currency is left alone, and the mismatch with
     * chargebackAmount__resolvedKey triggers a reload on the next getChargebackAmount.
     */
    public void setOrderTradeInChargeCurrencyId(Long orderTradeInChargeCurrencyId) {
        this.orderTradeInChargeCurrencyId = orderTradeInChargeCurrencyId;
    }



    public boolean getIsPastShipDate() {
        return isPastShipDate;
    }



    public void setIsPastShipDate(boolean isPastShipDate) {
        this.isPastShipDate = isPastShipDate;
    }



    public String getChargebackCompletedDate() {
        return chargebackCompletedDate;
    }



    public void setChargebackCompletedDate(String chargebackCompletedDate) {
        this.chargebackCompletedDate = chargebackCompletedDate;
    }



    public String getChargebackFailedDate() {
        return chargebackFailedDate;
    }



    public void setChargebackFailedDate(String chargebackFailedDate) {
        this.chargebackFailedDate = chargebackFailedDate;
    }



    public String getChargebackFailReason() {
        return chargebackFailReason;
    }



    public void setChargebackFailReason(String chargebackFailReason) {
        this.chargebackFailReason = chargebackFailReason;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public Currency getChargebackAmount() {
        // The current key is read once so that the comparison and the load use the same value.
        // When the cache matches, the cached value is returned without touching the session, even
        // on a detached entity.
        Long __key = this.orderTradeInChargeCurrencyId;
        if (chargebackAmount__resolvedKey == null || !chargebackAmount__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // Reached only when a load is actually needed and no session was attached.
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            Currency chargebackAmountNew = targetDao.load(__key);
            // Value and key are written together under the entity's monitor, so a concurrent
            // setChargebackAmount cannot interleave between them and leave a mismatched pair.
            synchronized (this) {
                chargebackAmount = chargebackAmountNew;
                chargebackAmount__resolvedKey = __key;
            }
        }
        return chargebackAmount;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setChargebackAmount(Currency chargebackAmount) {
        synchronized (this) {
            this.chargebackAmount = chargebackAmount;
            // Derives the foreign key from the given currency. For example, a currency with id 3
            // sets both this key and the resolved key to 3, so the next get returns it without a
            // query; passing null clears the key.
            orderTradeInChargeCurrencyId = chargebackAmount == null ? null : chargebackAmount.getId();
            chargebackAmount__resolvedKey = orderTradeInChargeCurrencyId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity that was never attached by its DAO
        // fails here.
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

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, and delete, refresh and update then throw.
        myDao = daoSession != null ? daoSession.getOrderTradeInChargeDao() : null;
    }


}
