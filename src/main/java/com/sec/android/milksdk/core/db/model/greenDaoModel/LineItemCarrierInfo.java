/*
 * Holds one row of LINE_ITEM_CARRIER_INFO: six scalar columns plus the foreign keys
 * purchaseOrderId and shoppingCartSubmissionPayloadId, which LineItemCarrierInfoDao queries by.
 * LineItemCarrierInfoDao.attachEntity supplies a DaoSession through __setDaoSession. The entity
 * uses that session to load its Currency lazily in getMonthlyPrice and to delete, refresh or
 * update itself. These self-service calls throw DaoException until a session is attached.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "LINE_ITEM_CARRIER_INFO".
 */
public class LineItemCarrierInfo extends DBEntity {

    private Long id;
    private String lineItemCarrierInfoDeviceCarrier;
    private String lineItemCarrierInfoCarrierDataPlan;
    private String lineItemCarrierInfoActivationStatus;
    private String lineItemCarrierInfoCarrierReferenceId;
    private String lineItemCarrierInfoCarrierLineItemReferenceId;
    /**
     * Foreign key of the Currency returned by getMonthlyPrice. Changing it through its setter
     * makes the next getMonthlyPrice reload.
     */
    private Long lineItemCarrierInfoMonthlyPriceId;
    private Long purchaseOrderId;
    private Long shoppingCartSubmissionPayloadId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LineItemCarrierInfoDao myDao;

    /**
     * Cached result of the last lookup, valid only while monthlyPrice__resolvedKey equals
     * lineItemCarrierInfoMonthlyPriceId.
     */
    private Currency monthlyPrice;
    /**
     * The key monthlyPrice was loaded or set for. Null means nothing is resolved yet.
     */
    private transient Long monthlyPrice__resolvedKey;


    public LineItemCarrierInfo() {
    }

    public LineItemCarrierInfo(Long id) {
        this.id = id;
    }

    public LineItemCarrierInfo(Long id, String lineItemCarrierInfoDeviceCarrier, String lineItemCarrierInfoCarrierDataPlan, String lineItemCarrierInfoActivationStatus, String lineItemCarrierInfoCarrierReferenceId, String lineItemCarrierInfoCarrierLineItemReferenceId, Long lineItemCarrierInfoMonthlyPriceId, Long purchaseOrderId, Long shoppingCartSubmissionPayloadId) {
        this.id = id;
        this.lineItemCarrierInfoDeviceCarrier = lineItemCarrierInfoDeviceCarrier;
        this.lineItemCarrierInfoCarrierDataPlan = lineItemCarrierInfoCarrierDataPlan;
        this.lineItemCarrierInfoActivationStatus = lineItemCarrierInfoActivationStatus;
        this.lineItemCarrierInfoCarrierReferenceId = lineItemCarrierInfoCarrierReferenceId;
        this.lineItemCarrierInfoCarrierLineItemReferenceId = lineItemCarrierInfoCarrierLineItemReferenceId;
        this.lineItemCarrierInfoMonthlyPriceId = lineItemCarrierInfoMonthlyPriceId;
        this.purchaseOrderId = purchaseOrderId;
        this.shoppingCartSubmissionPayloadId = shoppingCartSubmissionPayloadId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null too, so delete, refresh and update
        // will throw.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getLineItemCarrierInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLineItemCarrierInfoDeviceCarrier() {
        return lineItemCarrierInfoDeviceCarrier;
    }

    public void setLineItemCarrierInfoDeviceCarrier(String lineItemCarrierInfoDeviceCarrier) {
        this.lineItemCarrierInfoDeviceCarrier = lineItemCarrierInfoDeviceCarrier;
    }

    public String getLineItemCarrierInfoCarrierDataPlan() {
        return lineItemCarrierInfoCarrierDataPlan;
    }

    public void setLineItemCarrierInfoCarrierDataPlan(String lineItemCarrierInfoCarrierDataPlan) {
        this.lineItemCarrierInfoCarrierDataPlan = lineItemCarrierInfoCarrierDataPlan;
    }

    public String getLineItemCarrierInfoActivationStatus() {
        return lineItemCarrierInfoActivationStatus;
    }

    public void setLineItemCarrierInfoActivationStatus(String lineItemCarrierInfoActivationStatus) {
        this.lineItemCarrierInfoActivationStatus = lineItemCarrierInfoActivationStatus;
    }

    public String getLineItemCarrierInfoCarrierReferenceId() {
        return lineItemCarrierInfoCarrierReferenceId;
    }

    public void setLineItemCarrierInfoCarrierReferenceId(String lineItemCarrierInfoCarrierReferenceId) {
        this.lineItemCarrierInfoCarrierReferenceId = lineItemCarrierInfoCarrierReferenceId;
    }

    public String getLineItemCarrierInfoCarrierLineItemReferenceId() {
        return lineItemCarrierInfoCarrierLineItemReferenceId;
    }

    public void setLineItemCarrierInfoCarrierLineItemReferenceId(String lineItemCarrierInfoCarrierLineItemReferenceId) {
        this.lineItemCarrierInfoCarrierLineItemReferenceId = lineItemCarrierInfoCarrierLineItemReferenceId;
    }

    public Long getLineItemCarrierInfoMonthlyPriceId() {
        return lineItemCarrierInfoMonthlyPriceId;
    }

    public void setLineItemCarrierInfoMonthlyPriceId(Long lineItemCarrierInfoMonthlyPriceId) {
        this.lineItemCarrierInfoMonthlyPriceId = lineItemCarrierInfoMonthlyPriceId;
    }

    public Long getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(Long purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public Long getShoppingCartSubmissionPayloadId() {
        return shoppingCartSubmissionPayloadId;
    }

    public void setShoppingCartSubmissionPayloadId(Long shoppingCartSubmissionPayloadId) {
        this.shoppingCartSubmissionPayloadId = shoppingCartSubmissionPayloadId;
    }

    /** To-one relationship, resolved on first access. */
    public Currency getMonthlyPrice() {
        Long __key = this.lineItemCarrierInfoMonthlyPriceId;
        // Reloads only when the cached key differs from the current foreign key. If 5 was resolved
        // and the key is later set to 7, Currency 7 is loaded. If the key is still 5, the cached
        // object is returned without needing a session. While the key stays null, resolvedKey also
        // stays null, so every call goes back to the DAO.
        if (monthlyPrice__resolvedKey == null || !monthlyPrice__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyDao targetDao = daoSession.getCurrencyDao();
            // The load runs outside the lock. The lock below only keeps the cached object and its
            // key from being seen half-updated.
            Currency monthlyPriceNew = targetDao.load(__key);
            synchronized (this) {
                monthlyPrice = monthlyPriceNew;
                monthlyPrice__resolvedKey = __key;
            }
        }
        return monthlyPrice;
    }

    public void setMonthlyPrice(Currency monthlyPrice) {
        synchronized (this) {
            this.monthlyPrice = monthlyPrice;
            // Only the in-memory foreign key changes here. The row keeps the old value until
            // update() or another DAO write runs.
            lineItemCarrierInfoMonthlyPriceId = monthlyPrice == null ? null : monthlyPrice.getId();
            // Marking the key as resolved stops the next getMonthlyPrice from replacing the object
            // just set.
            monthlyPrice__resolvedKey = lineItemCarrierInfoMonthlyPriceId;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // myDao is set only by __setDaoSession with a non-null session, so entities built by hand
        // must be attached first.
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
