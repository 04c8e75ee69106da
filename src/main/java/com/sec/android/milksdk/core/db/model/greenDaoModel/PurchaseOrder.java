/*
 * Holds one stored purchase order and, through a DaoSession, lazily loads the
 * ShoppingCartSubmissionPayload row it points to and the LineItemCarrierInfo rows that reference
 * its id. Nearly all derived answers, such as delivery date, haul-away and installation costs,
 * deliverability, reschedulability and line-item lookup, go through
 * getShoppingCartSubmissionPayload and fall back to null, false or a new empty summary when no
 * payload is found. __setDaoSession must run before delete, refresh, update or any relation
 * getter, which otherwise throw DaoException. Both cached relations are read and replaced under
 * the object's own lock.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;
import com.sec.android.milksdk.core.db.model.cost.HaCostSummary;
import com.sec.android.milksdk.core.util.ProductFamilyUtils;
import com.sec.android.milksdk.util.Logger;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "PURCHASE_ORDER".
 */
public class PurchaseOrder extends DBEntity {
    /**
     * Tag passed to Logger when getHACost meets a sub-item it cannot classify.
     */
    private static final String LOG_TAG = "PurchaseOrder";

    private Long id;
    private String OrderId;
    private String ExtRefId;
    private String CreatedDate;
    private String ModifiedDate;
    private String OpenCredit;
    /**
     * Foreign key of the payload row. Changing it through its setter makes the next
     * getShoppingCartSubmissionPayload call reload, because the key no longer matches the resolved
     * key.
     */
    private Long ShoppingCartSubmissionPayloadId;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient PurchaseOrderDao myDao;

    private ShoppingCartSubmissionPayload shoppingCartSubmissionPayload;
    /**
     * Key of the payload now cached; null means nothing has been resolved yet, so the getter
     * queries again.
     */
    private transient Long shoppingCartSubmissionPayload__resolvedKey;

    /**
     * Null until the first getCarrierinfoList call and again after resetCarrierinfoList.
     */
    private List<LineItemCarrierInfo> carrierinfoList;

    public PurchaseOrder() {
    }

    public PurchaseOrder(Long id) {
        this.id = id;
    }

    public PurchaseOrder(Long id, String OrderId, String ExtRefId, String CreatedDate, String ModifiedDate, String OpenCredit, Long ShoppingCartSubmissionPayloadId) {
        this.id = id;
        this.OrderId = OrderId;
        this.ExtRefId = ExtRefId;
        this.CreatedDate = CreatedDate;
        this.ModifiedDate = ModifiedDate;
        this.OpenCredit = OpenCredit;
        this.ShoppingCartSubmissionPayloadId = ShoppingCartSubmissionPayloadId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null also clears myDao, so delete, refresh and update throw until a session is
        // set again.
        myDao = daoSession != null ? daoSession.getPurchaseOrderDao() : null;
    }

    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes
     * to
     * the target entity.
     */
    public List<LineItemCarrierInfo> getCarrierinfoList() {
        if (carrierinfoList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, and the second null check inside it keeps whichever
            // list was stored first, so concurrent callers all get the same list instance.
            List<LineItemCarrierInfo> carrierinfoListNew = daoSession.getLineItemCarrierInfoDao()._queryPurchaseOrder_CarrierinfoList(id);
            synchronized (this) {
                if (carrierinfoList == null) {
                    carrierinfoList = carrierinfoListNew;
                }
            }
        }
        return carrierinfoList;
    }

    public String getCreatedDate() {
        return CreatedDate;
    }

    /**
     * Returns the delivery date range of the submitted cart.
     *
     * @return the delivery date range, or null if there is no submitted cart.
     */
    public DateRange getDeliveryDate() {
        DateRange latestDelDate = null;
        ShoppingCartSubmissionPayload payload = getShoppingCartSubmissionPayload();

        if (payload == null) {
            return null;
        }

        latestDelDate = payload.getDeliveryDate();
        return latestDelDate;
    }

    public String getExtRefId() {
        return ExtRefId;
    }

    /**
     * Adds up only the sub-items of HA line items: a haul-away sub-item of 49.0 and an
     * installation sub-item of 99.0 give haulAwayCost 49.0 and installationCost 99.0, while non-HA
     * items are ignored. With no payload or no line items, the new summary is returned unchanged.
     */
    public HaCostSummary getHACost() {
        HaCostSummary haCost = new HaCostSummary();
        ShoppingCartSubmissionPayload payload = getShoppingCartSubmissionPayload();

        if (payload == null) {
            return haCost;
        }

        List<OrderCompositeCartLineItem> lineItems = payload.getLineItems();
        if (lineItems == null) {
            return haCost;
        }

        for (OrderCompositeCartLineItem item : lineItems) {
            if (item == null || !item.isHAProduct()) {
                continue;
            }

            List<OrderCartLineItem> subItems = item.getLineItems();
            if (subItems == null) {
                continue;
            }

            for (OrderCartLineItem subItem : subItems) {
                float price = subItem.getCost();
                // Haul-away is checked first, so a sub-item flagged as both counts only toward
                // haulAwayCost.
                if (subItem.isHaulAway()) {
                    haCost.haulAwayCost += price;
                } else if (subItem.isInstallationProduct()) {
                    haCost.installationCost += price;
                } else {
                    Logger.v(LOG_TAG, "Unknown HA subitem. Skipping for delivery/haulAway price.");
                }
            }
        }
        return haCost;
    }

    public Long getId() {
        return id;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public String getOpenCredit() {
        return OpenCredit;
    }

    public String getOrderId() {
        return OrderId;
    }

    /**
     * Returns the date the ordered was placed.
     *
     * @return the submission date of the cart, or the creation date if it is unknown.
     */
    public String getOrderPlaceDate() {

        ShoppingCartSubmissionPayload payload = getShoppingCartSubmissionPayload();

        // A payload with no submission date also falls back to CreatedDate.
        if (payload != null && payload.getSubmissionDate() != null) {
            return payload.getSubmissionDate();
        }

        return CreatedDate;     // Fall back to the creation date.
    }

    /** To-one relationship, resolved on first access. */
    public ShoppingCartSubmissionPayload getShoppingCartSubmissionPayload() {
        Long __key = this.ShoppingCartSubmissionPayloadId;
        // Reloads when nothing is cached or the foreign key has changed since the last load. While
        // the key stays null, the resolved key stays null too, so each call queries again.
        if (shoppingCartSubmissionPayload__resolvedKey == null || !shoppingCartSubmissionPayload__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShoppingCartSubmissionPayloadDao targetDao = daoSession.getShoppingCartSubmissionPayloadDao();
            // The load runs outside the lock.
            ShoppingCartSubmissionPayload shoppingCartSubmissionPayloadNew = targetDao.load(__key);
            // The cached object and its key are replaced together under the lock, so other
            // synchronized code never sees one without the other.
            synchronized (this) {
                shoppingCartSubmissionPayload = shoppingCartSubmissionPayloadNew;
                shoppingCartSubmissionPayload__resolvedKey = __key;
            }
        }
        return shoppingCartSubmissionPayload;
    }

    public Long getShoppingCartSubmissionPayloadId() {
        return ShoppingCartSubmissionPayloadId;
    }

    public boolean hasHAProduct() {
        ShoppingCartSubmissionPayload payload = getShoppingCartSubmissionPayload();

        if (payload == null) {
            return false;
        }
        return payload.hasHAProduct();
    }

    /**
     * Returns whether the specified line item is part of this order.
     *
     * @param assetToCheck the line item to look for
     * @return true if the specified line item is included in this order; false otherwise.
     */
    public boolean hasLineItem(String assetToCheck) {
        ShoppingCartSubmissionPayload payload = getShoppingCartSubmissionPayload();

        if (payload == null) {
            return false;
        }
        return payload.hasLineItem(assetToCheck);
    }

    public boolean isDeliverable() {
        ShoppingCartSubmissionPayload payload = getShoppingCartSubmissionPayload();

        if (payload == null) {
            return false;
        }
        return payload.isDeliverable();
    }

    public boolean isProductFamilyTV() {
        ShoppingCartSubmissionPayload payload = getShoppingCartSubmissionPayload();
        if (payload == null || payload.getLineItems() == null || payload.getLineItems().isEmpty()) {
            return false;
        }
        // Only the base of the first line item is checked; an empty or missing list gives false.
        return ProductFamilyUtils.isTvFamily(payload.getLineItems().get(0).getBase());
    }

    public boolean isReschedulable() {
        ShoppingCartSubmissionPayload payload = getShoppingCartSubmissionPayload();

        if (payload == null) {
            return false;
        }

        return payload.isReschedulable();
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Shares the lock used by getCarrierinfoList, and the next call to that method queries the
     * database again.
     */
    public synchronized void resetCarrierinfoList() {
        carrierinfoList = null;
    }

    public void setCreatedDate(String CreatedDate) {
        this.CreatedDate = CreatedDate;
    }

    public void setExtRefId(String ExtRefId) {
        this.ExtRefId = ExtRefId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setModifiedDate(String ModifiedDate) {
        this.ModifiedDate = ModifiedDate;
    }

    public void setOpenCredit(String OpenCredit) {
        this.OpenCredit = OpenCredit;
    }

    public void setOrderId(String OrderId) {
        this.OrderId = OrderId;
    }

    /** To-one relationship, set target to null to disconnect. */
    public void setShoppingCartSubmissionPayload(ShoppingCartSubmissionPayload shoppingCartSubmissionPayload) {
        // Setting the object also sets the foreign key and the resolved key to its id, so the
        // getter returns it without a query. The target needs an id already, or the foreign key
        // becomes null; passing null clears all three.
        synchronized (this) {
            this.shoppingCartSubmissionPayload = shoppingCartSubmissionPayload;
            Long __key = shoppingCartSubmissionPayload == null ? null : shoppingCartSubmissionPayload.getId();
            ShoppingCartSubmissionPayloadId = __key;
            shoppingCartSubmissionPayload__resolvedKey = __key;
        }
    }

    /**
     * Leaves the cached payload in place, but the getter sees the key mismatch and reloads on its
     * next call.
     */
    public void setShoppingCartSubmissionPayloadId(Long ShoppingCartSubmissionPayloadId) {
        this.ShoppingCartSubmissionPayloadId = ShoppingCartSubmissionPayloadId;
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        // Writes the current field values to the row whose key is this entity's id.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
