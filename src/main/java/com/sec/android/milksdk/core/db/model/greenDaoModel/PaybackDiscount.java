/*
 * Represents a PAYBACK_DISCOUNT row and lazily resolves its to-one link to
 * DiscountTriggerMetaData. After loading, the DAO attaches a DaoSession. That session supplies the
 * DAO used by delete, refresh and update, and is also used to load the linked row. The foreign key
 * paybackDiscountTriggerMetaDataId and the cached triggerMetaData are kept in step through
 * triggerMetaData__resolvedKey, which records the key the cached object was loaded for.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PAYBACK_DISCOUNT".
 */
public class PaybackDiscount extends DBEntity {

    private Long id;
    private String lineItemDiscountDiscountApplyMode;
    private Long paybackDiscountTriggerMetaDataId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PaybackDiscountDao myDao;

    /**
     * Cached linked object; valid only while triggerMetaData__resolvedKey equals the current
     * foreign key.
     */
    private DiscountTriggerMetaData triggerMetaData;
    private transient Long triggerMetaData__resolvedKey;


    public PaybackDiscount() {
    }

    public PaybackDiscount(Long id) {
        this.id = id;
    }

    public PaybackDiscount(Long id, String lineItemDiscountDiscountApplyMode, Long paybackDiscountTriggerMetaDataId) {
        this.id = id;
        this.lineItemDiscountDiscountApplyMode = lineItemDiscountDiscountApplyMode;
        this.paybackDiscountTriggerMetaDataId = paybackDiscountTriggerMetaDataId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, after which delete, refresh and update throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getPaybackDiscountDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLineItemDiscountDiscountApplyMode() {
        return lineItemDiscountDiscountApplyMode;
    }

    public void setLineItemDiscountDiscountApplyMode(String lineItemDiscountDiscountApplyMode) {
        this.lineItemDiscountDiscountApplyMode = lineItemDiscountDiscountApplyMode;
    }

    public Long getPaybackDiscountTriggerMetaDataId() {
        return paybackDiscountTriggerMetaDataId;
    }

    public void setPaybackDiscountTriggerMetaDataId(Long paybackDiscountTriggerMetaDataId) {
        this.paybackDiscountTriggerMetaDataId = paybackDiscountTriggerMetaDataId;
    }

    /** To-one relationship, resolved on first access. */
    public DiscountTriggerMetaData getTriggerMetaData() {
        Long __key = this.paybackDiscountTriggerMetaDataId;
        // Reloads when nothing has been resolved yet or the foreign key has changed since. For
        // example, with key 5 cached, setting the id to 7 makes the next call load row 7. A null
        // key never counts as resolved, so it queries again on every call.
        if (triggerMetaData__resolvedKey == null || !triggerMetaData__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DiscountTriggerMetaDataDao targetDao = daoSession.getDiscountTriggerMetaDataDao();
            // The load runs outside the lock; only the pair of assignments below is synchronized,
            // so the cached object and its key are always updated together.
            DiscountTriggerMetaData triggerMetaDataNew = targetDao.load(__key);
            synchronized (this) {
                triggerMetaData = triggerMetaDataNew;
                triggerMetaData__resolvedKey = __key;
            }
        }
        return triggerMetaData;
    }

    public void setTriggerMetaData(DiscountTriggerMetaData triggerMetaData) {
        synchronized (this) {
            this.triggerMetaData = triggerMetaData;
            // Updates the foreign key and the resolved key together, so the next
            // getTriggerMetaData returns this object without a query; passing null clears the
            // link.
            paybackDiscountTriggerMetaDataId = triggerMetaData == null ? null : triggerMetaData.getId();
            triggerMetaData__resolvedKey = paybackDiscountTriggerMetaDataId;
        }
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // A directly constructed object that was never attached by its DAO has no myDao and throws
        // here.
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
