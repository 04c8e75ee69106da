/*
 * Holds one BILLING_INFO row: contact fields plus billingInfoBaseAddressId, which points to a
 * BaseAddress row. The BaseAddress is loaded lazily through the attached DaoSession and cached
 * together with the key it was loaded for, so it is re-queried only when that key changes. delete,
 * update and refresh forward to the BillingInfoDao set by __setDaoSession. Those three methods and
 * any lazy load throw DaoException until a non-null session has been attached.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "BILLING_INFO".
 */
public class BillingInfo extends DBEntity {

    private Long id;
    /**
     * Holds the _id of the related BaseAddress row. getBaseAddress loads by this value, and
     * setBaseAddress overwrites it.
     */
    private Long billingInfoBaseAddressId;
    private String billingInfoEmail;
    private String billingInfoPhone;
    private String billingInfoFirstName;
    private String billingInfoLastName;
    private String billingInfoMiddleInitial;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BillingInfoDao myDao;

    private BaseAddress baseAddress;
    /**
     * The foreign-key value that baseAddress was last loaded or set for. It is not persisted, and
     * a mismatch with billingInfoBaseAddressId forces a reload.
     */
    private transient Long baseAddress__resolvedKey;

    public BillingInfo() {
    }

    public BillingInfo(Long id) {
        this.id = id;
    }

    public BillingInfo(Long id, Long billingInfoBaseAddressId, String billingInfoEmail, String billingInfoPhone, String billingInfoFirstName, String billingInfoLastName, String billingInfoMiddleInitial) {
        this.id = id;
        this.billingInfoBaseAddressId = billingInfoBaseAddressId;
        this.billingInfoEmail = billingInfoEmail;
        this.billingInfoPhone = billingInfoPhone;
        this.billingInfoFirstName = billingInfoFirstName;
        this.billingInfoLastName = billingInfoLastName;
        this.billingInfoMiddleInitial = billingInfoMiddleInitial;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Attaching a null session clears myDao as well, which detaches the entity for both
        // relation loading and delete, update and refresh.
        myDao = daoSession != null ? daoSession.getBillingInfoDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBillingInfoBaseAddressId() {
        return billingInfoBaseAddressId;
    }

    public void setBillingInfoBaseAddressId(Long billingInfoBaseAddressId) {
        // This does not clear the cached baseAddress, but the next getBaseAddress sees the changed
        // key and reloads. For example, if the cache holds key 5 and this sets 7, the next call
        // runs load(7).
        this.billingInfoBaseAddressId = billingInfoBaseAddressId;
    }

    public String getBillingInfoEmail() {
        return billingInfoEmail;
    }

    public void setBillingInfoEmail(String billingInfoEmail) {
        this.billingInfoEmail = billingInfoEmail;
    }

    public String getBillingInfoPhone() {
        return billingInfoPhone;
    }

    public void setBillingInfoPhone(String billingInfoPhone) {
        this.billingInfoPhone = billingInfoPhone;
    }

    public String getBillingInfoFirstName() {
        return billingInfoFirstName;
    }

    public void setBillingInfoFirstName(String billingInfoFirstName) {
        this.billingInfoFirstName = billingInfoFirstName;
    }

    public String getBillingInfoLastName() {
        return billingInfoLastName;
    }

    public void setBillingInfoLastName(String billingInfoLastName) {
        this.billingInfoLastName = billingInfoLastName;
    }

    public String getBillingInfoMiddleInitial() {
        return billingInfoMiddleInitial;
    }

    public void setBillingInfoMiddleInitial(String billingInfoMiddleInitial) {
        this.billingInfoMiddleInitial = billingInfoMiddleInitial;
    }

    /** To-one relationship, resolved on first access. */
    public BaseAddress getBaseAddress() {
        Long __key = this.billingInfoBaseAddressId;
        // A null key never counts as resolved, because the first test is on
        // baseAddress__resolvedKey being null. So while the foreign key is null, every call goes
        // to the DAO again.
        if (baseAddress__resolvedKey == null || !baseAddress__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BaseAddressDao targetDao = daoSession.getBaseAddressDao();
            // The load runs outside the lock. Only the paired assignment is synchronized, so the
            // cached object and its key are always updated together.
            BaseAddress baseAddressNew = targetDao.load(__key);
            synchronized (this) {
                baseAddress = baseAddressNew;
            	baseAddress__resolvedKey = __key;
            }
        }
        return baseAddress;
    }

    public void setBaseAddress(BaseAddress baseAddress) {
        synchronized (this) {
            this.baseAddress = baseAddress;
            // If the given BaseAddress has not been inserted yet, its id may be null, and the
            // foreign key becomes null too.
            billingInfoBaseAddressId = baseAddress == null ? null : baseAddress.getId();
            // Recording the new key as resolved makes the next getBaseAddress return this object
            // without a query.
            baseAddress__resolvedKey = billingInfoBaseAddressId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is null until __setDaoSession is called with a non-null session.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }        
        myDao.refresh(this);
    }

}
