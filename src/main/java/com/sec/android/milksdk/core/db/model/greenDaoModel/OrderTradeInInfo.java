/*
 * Holds one trade-in info row: its own id, foreign-key ids pointing at label, failure, valuation
 * and charge rows, a payload id and a key string. The four to-one getters load the related object
 * lazily through the DaoSession and cache it along with the key it was loaded for. They reload
 * whenever the foreign-key field has changed since. The matching setters store the object, copy
 * its id into the foreign-key field and mark it resolved, so no load follows. __setDaoSession must
 * have been called with a session before any lazy getter or delete, refresh or update; otherwise
 * they throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ORDER_TRADE_IN_INFO".
 */
public class OrderTradeInInfo {

    private Long id;
    private Long orderTradeInLabelId;
    private Long orderTradeInFailureId;
    private Long orderTradeInValuationId;
    /**
     * Kept only as a raw id; this class has no accessor that resolves it to an object.
     */
    private Long shoppingCartSubmissionPayloadId;
    private Long orderTradeInChargeId;
    String key;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrderTradeInInfoDao myDao;

    private OrderTradeInLabel label;
    /**
     * Foreign-key value the cached label was loaded for; null means nothing has been resolved yet.
     * Each of the four relations has such a pair.
     */
    private transient Long label__resolvedKey;

    private OrderTradeInFailure failure;
    private transient Long failure__resolvedKey;

    private OrderTradeInValuation valuation;
    private transient Long valuation__resolvedKey;

    private OrderTradeInCharge charge;
    private transient Long charge__resolvedKey;

    public OrderTradeInInfo() {
    }

    public OrderTradeInInfo(Long id, Long orderTradeInLabelId, Long orderTradeInFailureId, Long orderTradeInValuationId, Long shoppingCartSubmissionPayloadId, Long orderTradeInChargeId, String key) {
        this.id = id;
        this.orderTradeInLabelId = orderTradeInLabelId;
        this.orderTradeInFailureId = orderTradeInFailureId;
        this.orderTradeInValuationId = orderTradeInValuationId;
        this.shoppingCartSubmissionPayloadId = shoppingCartSubmissionPayloadId;
        this.orderTradeInChargeId = orderTradeInChargeId;
        this.key = key;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, refresh and update then throw.
        myDao = daoSession != null ? daoSession.getOrderTradeInInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId( Long id ) {
        this.id = id;
    }

    public Long getOrderTradeInLabelId() {
        return orderTradeInLabelId;
    }

    public void setOrderTradeInLabelId( Long orderTradeInLabelId ) {
        this.orderTradeInLabelId = orderTradeInLabelId;
    }

    public Long getOrderTradeInFailureId() {
        return orderTradeInFailureId;
    }

    public void setOrderTradeInFailureId( Long orderTradeInFailureId ) {
        this.orderTradeInFailureId = orderTradeInFailureId;
    }

    public Long getOrderTradeInValuationId() {
        return orderTradeInValuationId;
    }

    public void setOrderTradeInValuationId( Long orderTradeInValuationId ) {
        this.orderTradeInValuationId = orderTradeInValuationId;
    }

    public Long getShoppingCartSubmissionPayloadId() {
        return shoppingCartSubmissionPayloadId;
    }

    public void setShoppingCartSubmissionPayloadId( Long shoppingCartSubmissionPayloadId ) {
        this.shoppingCartSubmissionPayloadId = shoppingCartSubmissionPayloadId;
    }

    public Long getOrderTradeInChargeId() {
        return orderTradeInChargeId;
    }

    public void setOrderTradeInChargeId( Long orderTradeInChargeId ) {
        this.orderTradeInChargeId = orderTradeInChargeId;
    }

    public String getKey() {
        return key;
    }

    public void setKey( String key ) {
        this.key = key;
    }

    /** To-one relationship, resolved on first access. */
    public OrderTradeInLabel getLabel() {
        Long __key = this.orderTradeInLabelId;
        // Reload when nothing is cached yet or the foreign key changed. For example, after
        // setOrderTradeInLabelId(9) with the label cached for 7, 7 differs from 9 and row 9 is
        // loaded. A null foreign key never counts as resolved, so each call then goes back to the
        // DAO.
        if (label__resolvedKey == null || !label__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderTradeInLabelDao targetDao = daoSession.getOrderTradeInLabelDao();
            // The load runs outside the lock; only the two cache fields are written under it, so
            // the object and its key change together.
            OrderTradeInLabel labelNew = targetDao.load(__key);
            synchronized (this) {
                label = labelNew;
            	label__resolvedKey = __key;
            }
        }
        return label;
    }

    public void setLabel(OrderTradeInLabel label) {
        synchronized (this) {
            this.label = label;
            // setLabel(x) with x's id 7 sets the foreign key and resolved key to 7, so the next
            // getLabel returns x without a load; setLabel(null) clears both.
            orderTradeInLabelId = label == null ? null : label.getId();
            label__resolvedKey = orderTradeInLabelId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public OrderTradeInFailure getFailure() {
        Long __key = this.orderTradeInFailureId;
        // Same lazy scheme as getLabel, keyed on orderTradeInFailureId.
        if (failure__resolvedKey == null || !failure__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderTradeInFailureDao targetDao = daoSession.getOrderTradeInFailureDao();
            OrderTradeInFailure failureNew = targetDao.load(__key);
            synchronized (this) {
                failure = failureNew;
            	failure__resolvedKey = __key;
            }
        }
        return failure;
    }

    public void setFailure(OrderTradeInFailure failure) {
        synchronized (this) {
            this.failure = failure;
            // A failure whose id is still null is recorded as a null foreign key.
            orderTradeInFailureId = failure == null ? null : failure.getId();
            failure__resolvedKey = orderTradeInFailureId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public OrderTradeInValuation getValuation() {
        Long __key = this.orderTradeInValuationId;
        // Reloads the valuation whenever orderTradeInValuationId differs from the key it was last
        // loaded for.
        if (valuation__resolvedKey == null || !valuation__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderTradeInValuationDao targetDao = daoSession.getOrderTradeInValuationDao();
            OrderTradeInValuation valuationNew = targetDao.load(__key);
            synchronized (this) {
                valuation = valuationNew;
            	valuation__resolvedKey = __key;
            }
        }
        return valuation;
    }

    public void setValuation(OrderTradeInValuation valuation) {
        synchronized (this) {
            this.valuation = valuation;
            orderTradeInValuationId = valuation == null ? null : valuation.getId();
            valuation__resolvedKey = orderTradeInValuationId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public OrderTradeInCharge getCharge() {
        Long __key = this.orderTradeInChargeId;
        // Cache check keyed on orderTradeInChargeId, as for the other relations.
        if (charge__resolvedKey == null || !charge__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderTradeInChargeDao targetDao = daoSession.getOrderTradeInChargeDao();
            OrderTradeInCharge chargeNew = targetDao.load(__key);
            synchronized (this) {
                charge = chargeNew;
            	charge__resolvedKey = __key;
            }
        }
        return charge;
    }

    public void setCharge(OrderTradeInCharge charge) {
        synchronized (this) {
            this.charge = charge;
            // The foreign key is taken from the charge's getOrderTradeInChargeId() and becomes the
            // resolved key, so getCharge will not reload.
            orderTradeInChargeId = charge == null ? null : charge.getOrderTradeInChargeId();
            charge__resolvedKey = orderTradeInChargeId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session.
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
        // Rereads this entity's row and overwrites its fields.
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
