/*
 * Holds one shipping-address row: a nullable id, a foreign key to a BillingInfo row, string
 * fields, and three nullable Boolean flags. Once a DAO attaches it through __setDaoSession,
 * getBillingInfo loads the linked BillingInfo through that session and caches it together with the
 * foreign-key value it was loaded for. setBillingInfo updates the cached object and that key
 * together. delete, update and refresh forward to the attached ShippingAddressDao and throw
 * DaoException while the entity is detached.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "SHIPPING_ADDRESS".
 */
public class ShippingAddress extends DBEntity {

    /**
     * Null until the row is inserted; ShippingAddressDao.updateKeyAfterInsert then stores the new
     * row id here.
     */
    private Long id;
    /**
     * Setting this directly leaves the cached billingInfo stale only until the next getBillingInfo
     * call, which sees that the value no longer equals billingInfo__resolvedKey and reloads.
     */
    private Long shippingAddressBillinginfoId;
    private String shippingAddressHash;
    private String shippingAddressId;
    private String shippingAddressCreatedDate;
    private String shippingAddressModifiedDate;
    private String shippingAddressIdentityId;
    /**
     * Boxed so that null can stand for a NULL column, which is distinct from false.
     */
    private Boolean shippingAddressIsDefault;
    private Boolean shippingAddressIsLastUsed;
    private Boolean shippingAddressOverrideSuggestion;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ShippingAddressDao myDao;

    /**
     * Cached target of the to-one relation, paired with the foreign-key value it was resolved for
     * in billingInfo__resolvedKey.
     */
    private BillingInfo billingInfo;
    private transient Long billingInfo__resolvedKey;


    public ShippingAddress() {
    }

    public ShippingAddress(Long id) {
        this.id = id;
    }

    /**
     * Parameters follow the column order 0 to 9 that ShippingAddressDao.readEntity reads them in.
     */
    public ShippingAddress(Long id, Long shippingAddressBillinginfoId, String shippingAddressHash, String shippingAddressId, String shippingAddressCreatedDate, String shippingAddressModifiedDate, String shippingAddressIdentityId, Boolean shippingAddressIsDefault, Boolean shippingAddressIsLastUsed, Boolean shippingAddressOverrideSuggestion) {
        this.id = id;
        this.shippingAddressBillinginfoId = shippingAddressBillinginfoId;
        this.shippingAddressHash = shippingAddressHash;
        this.shippingAddressId = shippingAddressId;
        this.shippingAddressCreatedDate = shippingAddressCreatedDate;
        this.shippingAddressModifiedDate = shippingAddressModifiedDate;
        this.shippingAddressIdentityId = shippingAddressIdentityId;
        this.shippingAddressIsDefault = shippingAddressIsDefault;
        this.shippingAddressIsLastUsed = shippingAddressIsLastUsed;
        this.shippingAddressOverrideSuggestion = shippingAddressOverrideSuggestion;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing a null session also clears myDao, which makes delete, update and refresh throw.
        myDao = daoSession != null ? daoSession.getShippingAddressDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getShippingAddressBillinginfoId() {
        return shippingAddressBillinginfoId;
    }

    public void setShippingAddressBillinginfoId(Long shippingAddressBillinginfoId) {
        this.shippingAddressBillinginfoId = shippingAddressBillinginfoId;
    }

    public String getShippingAddressHash() {
        return shippingAddressHash;
    }

    public void setShippingAddressHash(String shippingAddressHash) {
        this.shippingAddressHash = shippingAddressHash;
    }

    public String getShippingAddressId() {
        return shippingAddressId;
    }

    public void setShippingAddressId(String shippingAddressId) {
        this.shippingAddressId = shippingAddressId;
    }

    public String getShippingAddressCreatedDate() {
        return shippingAddressCreatedDate;
    }

    public void setShippingAddressCreatedDate(String shippingAddressCreatedDate) {
        this.shippingAddressCreatedDate = shippingAddressCreatedDate;
    }

    public String getShippingAddressModifiedDate() {
        return shippingAddressModifiedDate;
    }

    public void setShippingAddressModifiedDate(String shippingAddressModifiedDate) {
        this.shippingAddressModifiedDate = shippingAddressModifiedDate;
    }

    public String getShippingAddressIdentityId() {
        return shippingAddressIdentityId;
    }

    public void setShippingAddressIdentityId(String shippingAddressIdentityId) {
        this.shippingAddressIdentityId = shippingAddressIdentityId;
    }

    public Boolean getShippingAddressIsDefault() {
        return shippingAddressIsDefault;
    }

    public void setShippingAddressIsDefault(Boolean shippingAddressIsDefault) {
        this.shippingAddressIsDefault = shippingAddressIsDefault;
    }

    public Boolean getShippingAddressIsLastUsed() {
        return shippingAddressIsLastUsed;
    }

    public void setShippingAddressIsLastUsed(Boolean shippingAddressIsLastUsed) {
        this.shippingAddressIsLastUsed = shippingAddressIsLastUsed;
    }

    public Boolean getShippingAddressOverrideSuggestion() {
        return shippingAddressOverrideSuggestion;
    }

    public void setShippingAddressOverrideSuggestion(Boolean shippingAddressOverrideSuggestion) {
        this.shippingAddressOverrideSuggestion = shippingAddressOverrideSuggestion;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public BillingInfo getBillingInfo() {
        Long __key = this.shippingAddressBillinginfoId;
        // Reloads only when the foreign key differs from the one last resolved. For example, if
        // the key is 5 and 5 was resolved, the cached object is returned; if the key changes to 7,
        // BillingInfo 7 is loaded. When the key is null, resolvedKey stays null, so this branch
        // runs on every call.
        if (billingInfo__resolvedKey == null || !billingInfo__resolvedKey.equals(__key)) {
            // The check comes before any use of the key, so a detached entity throws here even
            // when its foreign key is null.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BillingInfoDao targetDao = daoSession.getBillingInfoDao();
            BillingInfo billingInfoNew = targetDao.load(__key);
            // Only the assignment is synchronized, so the loaded object and the key it belongs to
            // are always stored as a pair.
            synchronized (this) {
                billingInfo = billingInfoNew;
            	billingInfo__resolvedKey = __key;
            }
        }
        return billingInfo;
    }

    public void setBillingInfo(BillingInfo billingInfo) {
        synchronized (this) {
            this.billingInfo = billingInfo;
            // A null billingInfo clears the foreign key. Otherwise the key takes that object's id,
            // which is itself null if that BillingInfo has not been inserted yet.
            shippingAddressBillinginfoId = billingInfo == null ? null : billingInfo.getId();
            // Marking the new key as resolved lets the next getBillingInfo return this object
            // without a query.
            billingInfo__resolvedKey = shippingAddressBillinginfoId;
        }
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so an entity built with new fails here until a DAO
        // attaches it.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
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
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

}
