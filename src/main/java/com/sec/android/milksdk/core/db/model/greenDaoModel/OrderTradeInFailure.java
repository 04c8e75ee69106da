package com.sec.android.milksdk.core.db.model.greenDaoModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ORDER_TRADE_IN_FAILURE".
 */
public class OrderTradeInFailure {

    /**
     * id is null until the row is inserted; the DAO writes the rowid back after the insert.
     */
    private Long id;
    private Long orderTradeInInfoId;
    /**
     * The spelling of this field is also the property name and, upper-cased, the column name, so
     * renaming it changes the schema.
     */
    private String failiureReason;
    /**
     * Kept as text; the shown code does not parse it or check its format.
     */
    private String failureDate;
    private String relatedOrderId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrderTradeInFailureDao myDao;

    public OrderTradeInFailure() {
    }

    /**
     * Argument order matches the column order the DAO reads from a cursor.
     */
    public OrderTradeInFailure(Long id, Long orderTradeInInfoId, String failiureReason, String failureDate, String relatedOrderId) {
        this.id = id;
        this.orderTradeInInfoId = orderTradeInInfoId;
        this.failiureReason = failiureReason;
        this.failureDate = failureDate;
        this.relatedOrderId = relatedOrderId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session also clears myDao, so delete, refresh and update throw until it is
        // attached again.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOrderTradeInFailureDao() : null;
    }

    public String getFailiureReason() {
        return failiureReason;
    }

    public void setFailiureReason(String failiureReason) {
        this.failiureReason = failiureReason;
    }

    public String getFailureDate() {
        return failureDate;
    }

    public void setFailureDate(String failureDate) {
        this.failureDate = failureDate;
    }

    public String getRelatedOrderId() {
        return relatedOrderId;
    }

    public void setRelatedOrderId(String relatedOrderId) {
        this.relatedOrderId = relatedOrderId;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderTradeInInfoId() {
        return orderTradeInInfoId;
    }

    public void setOrderTradeInInfoId(Long orderTradeInInfoId) {
        this.orderTradeInInfoId = orderTradeInInfoId;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // Only an entity loaded or inserted through a session has a DAO; a detached one fails here
        // instead of with a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
