/*
 * Subscription entity keyed by a String id. It holds line-item and order ids, SKU ids, renewal and
 * quantity counts, status text, several date strings and a schema version. The dates stay strings,
 * and nothing here parses or checks them. Once SubscriptionDao attaches it, the session supplies
 * the DAO, and delete, refresh and update call through to it. While detached, those three methods
 * throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "SUBSCRIPTION".
 */
public class Subscription extends DBEntity {

    /**
     * The key is a String, so callers supply it; there is no row-id write-back as with the
     * Long-keyed entities.
     */
    private String id;
    private String drLineItemId;
    private String parentOrderId;
    private String lineItemId;
    /**
     * renewalCount and quantity are primitive ints: they default to 0 and cannot be null, so a
     * missing value cannot be told apart from zero.
     */
    private int renewalCount;
    private String renewalSkuId;
    private String skuId;
    private String identityId;
    private String visitorId;
    /**
     * Dates are kept as raw strings in whatever form the caller supplied, with no parsing or
     * validation here.
     */
    private String nextRenewalDate;
    private String status;
    private int quantity;
    private String serialNumber;
    private String frequency;
    /**
     * Primitive boolean, false by default; its getter is getIsPcSku.
     */
    private boolean isPcSku;
    private String rejectionCode;
    private String rejectionReason;
    private String cancellationDate;
    private String startDate;
    private String modifiedDate;
    private String createdDate;
    private String schemaVersion;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient SubscriptionDao myDao;


    /**
     * Leaves the String fields null and the numeric and boolean fields at 0 and false.
     */
    public Subscription() {
    }

    public Subscription(String id) {
        this.id = id;
    }

    /**
     * Arguments are assigned one-to-one in this order; a caller that passes them positionally must
     * keep to it.
     */
    public Subscription(String id, String drLineItemId, String parentOrderId, String lineItemId, int renewalCount, String renewalSkuId, String skuId, String identityId, String visitorId, String nextRenewalDate, String status, int quantity, String serialNumber, String frequency, boolean isPcSku, String rejectionCode, String rejectionReason, String cancellationDate, String startDate, String modifiedDate, String createdDate, String schemaVersion) {
        this.id = id;
        this.drLineItemId = drLineItemId;
        this.parentOrderId = parentOrderId;
        this.lineItemId = lineItemId;
        this.renewalCount = renewalCount;
        this.renewalSkuId = renewalSkuId;
        this.skuId = skuId;
        this.identityId = identityId;
        this.visitorId = visitorId;
        this.nextRenewalDate = nextRenewalDate;
        this.status = status;
        this.quantity = quantity;
        this.serialNumber = serialNumber;
        this.frequency = frequency;
        this.isPcSku = isPcSku;
        this.rejectionCode = rejectionCode;
        this.rejectionReason = rejectionReason;
        this.cancellationDate = cancellationDate;
        this.startDate = startDate;
        this.modifiedDate = modifiedDate;
        this.createdDate = createdDate;
        this.schemaVersion = schemaVersion;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao, so the active operations below throw until the entity is
        // attached again.
        myDao = daoSession != null ? daoSession.getSubscriptionDao() : null;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDrLineItemId() {
        return drLineItemId;
    }

    public void setDrLineItemId(String drLineItemId) {
        this.drLineItemId = drLineItemId;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public String getLineItemId() {
        return lineItemId;
    }

    public void setLineItemId(String lineItemId) {
        this.lineItemId = lineItemId;
    }

    public int getRenewalCount() {
        return renewalCount;
    }

    public void setRenewalCount(int renewalCount) {
        this.renewalCount = renewalCount;
    }

    public String getRenewalSkuId() {
        return renewalSkuId;
    }

    public void setRenewalSkuId(String renewalSkuId) {
        this.renewalSkuId = renewalSkuId;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getVisitorId() {
        return visitorId;
    }

    public void setVisitorId(String visitorId) {
        this.visitorId = visitorId;
    }

    public String getNextRenewalDate() {
        return nextRenewalDate;
    }

    public void setNextRenewalDate(String nextRenewalDate) {
        this.nextRenewalDate = nextRenewalDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public boolean getIsPcSku() {
        return isPcSku;
    }

    public void setIsPcSku(boolean isPcSku) {
        this.isPcSku = isPcSku;
    }

    public String getRejectionCode() {
        return rejectionCode;
    }

    public void setRejectionCode(String rejectionCode) {
        this.rejectionCode = rejectionCode;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    public String getCancellationDate() {
        return cancellationDate;
    }

    public void setCancellationDate(String cancellationDate) {
        this.cancellationDate = cancellationDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Fails fast with DaoException rather than acting on a detached entity.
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
        // Reloads every field from the stored row that has this entity's id.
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
        // Writes the current field values back to the row that has this entity's id.
        myDao.update(this);
    }

}
