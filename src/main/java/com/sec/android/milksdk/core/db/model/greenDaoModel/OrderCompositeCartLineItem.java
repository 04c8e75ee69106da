/*
 * Holds one ORDER_COMPOSITE_CART_LINE_ITEM row: foreign ids for a base OrderCartLineItem, a
 * LineItemCarrierInfo and a shopping-cart submission payload. Its lazily loaded relations are
 * resolved through the DaoSession set by __setDaoSession. The two to-one relations cache the
 * loaded object together with the key it was loaded for, and reload when the foreign id no longer
 * matches. The to-many lineItems list is loaded once by this entity's id and kept until
 * resetLineItems. getLineItemId, getQuantity and isHAProduct read through the base relation, so
 * they need an attached entity.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ORDER_COMPOSITE_CART_LINE_ITEM".
 */
public class OrderCompositeCartLineItem extends DBEntity {

    private Long id;
    /**
     * Foreign id read by getBase. Changing it directly makes the next getBase call reload.
     */
    private Long orderCompositeCartLineItemBaseId;
    private Long orderCompositeCartLineItemCarrierInfoId;
    private Long shoppingCartSubmissionPayloadId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrderCompositeCartLineItemDao myDao;

    private OrderCartLineItem base;
    /**
     * Key the cached base was loaded for, compared against the current foreign id on every getBase
     * call. It is transient, so Java serialization skips it.
     */
    private transient Long base__resolvedKey;

    private LineItemCarrierInfo carrierInfo;
    private transient Long carrierInfo__resolvedKey;

    /**
     * Cached to-many result. It is null until the first getLineItems call and again after
     * resetLineItems.
     */
    private List<OrderCartLineItem> lineItems;

    public OrderCompositeCartLineItem() {
    }

    public OrderCompositeCartLineItem(Long id) {
        this.id = id;
    }

    public OrderCompositeCartLineItem(Long id, Long orderCompositeCartLineItemBaseId, Long orderCompositeCartLineItemCarrierInfoId, Long shoppingCartSubmissionPayloadId) {
        this.id = id;
        this.orderCompositeCartLineItemBaseId = orderCompositeCartLineItemBaseId;
        this.orderCompositeCartLineItemCarrierInfoId = orderCompositeCartLineItemCarrierInfoId;
        this.shoppingCartSubmissionPayloadId = shoppingCartSubmissionPayloadId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getOrderCompositeCartLineItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getOrderCompositeCartLineItemBaseId() {
        return orderCompositeCartLineItemBaseId;
    }

    public void setOrderCompositeCartLineItemBaseId(Long orderCompositeCartLineItemBaseId) {
        this.orderCompositeCartLineItemBaseId = orderCompositeCartLineItemBaseId;
    }

    public Long getOrderCompositeCartLineItemCarrierInfoId() {
        return orderCompositeCartLineItemCarrierInfoId;
    }

    public void setOrderCompositeCartLineItemCarrierInfoId(Long orderCompositeCartLineItemCarrierInfoId) {
        this.orderCompositeCartLineItemCarrierInfoId = orderCompositeCartLineItemCarrierInfoId;
    }

    public Long getShoppingCartSubmissionPayloadId() {
        return shoppingCartSubmissionPayloadId;
    }

    public void setShoppingCartSubmissionPayloadId(Long shoppingCartSubmissionPayloadId) {
        this.shoppingCartSubmissionPayloadId = shoppingCartSubmissionPayloadId;
    }

    /** To-one relationship, resolved on first access. */
    public OrderCartLineItem getBase() {
        Long __key = this.orderCompositeCartLineItemBaseId;
        // Reloads when nothing has been resolved yet or the foreign id has changed. For example,
        // with base resolved for id 5, setting orderCompositeCartLineItemBaseId to 7 makes 5
        // differ from 7, so the base for 7 is loaded.
        if (base__resolvedKey == null || !base__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderCartLineItemDao targetDao = daoSession.getOrderCartLineItemDao();
            OrderCartLineItem baseNew = targetDao.load(__key);
            // The load happens outside the lock. The object and its key are stored together under
            // the lock, so this assignment can't interleave with setBase and leave them
            // mismatched.
            synchronized (this) {
                base = baseNew;
                base__resolvedKey = __key;
            }
        }
        return base;
    }

    public void setBase(OrderCartLineItem base) {
        synchronized (this) {
            this.base = base;
            // The foreign id is taken from the given object, so null or a base with no id leaves
            // it null. Recording the same key as resolved means getBase returns this object
            // without a load, as long as its id is non-null.
            orderCompositeCartLineItemBaseId = base == null ? null : base.getId();
            base__resolvedKey = orderCompositeCartLineItemBaseId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public LineItemCarrierInfo getCarrierInfo() {
        Long __key = this.orderCompositeCartLineItemCarrierInfoId;
        // Same resolve rule as getBase, keyed on orderCompositeCartLineItemCarrierInfoId.
        if (carrierInfo__resolvedKey == null || !carrierInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LineItemCarrierInfoDao targetDao = daoSession.getLineItemCarrierInfoDao();
            LineItemCarrierInfo carrierInfoNew = targetDao.load(__key);
            synchronized (this) {
                carrierInfo = carrierInfoNew;
                carrierInfo__resolvedKey = __key;
            }
        }
        return carrierInfo;
    }

    public void setCarrierInfo(LineItemCarrierInfo carrierInfo) {
        synchronized (this) {
            this.carrierInfo = carrierInfo;
            // Keeps the foreign id and the cached carrier info in step, as setBase does for base.
            orderCompositeCartLineItemCarrierInfoId = carrierInfo == null ? null : carrierInfo.getId();
            carrierInfo__resolvedKey = orderCompositeCartLineItemCarrierInfoId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OrderCartLineItem> getLineItems() {
        if (lineItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderCartLineItemDao targetDao = daoSession.getOrderCartLineItemDao();
            // Loads every OrderCartLineItem linked to this entity's id. If two threads race, the
            // re-check under the lock below keeps the first list stored.
            List<OrderCartLineItem> lineItemsNew = targetDao._queryOrderCompositeCartLineItem_LineItems(id);
            synchronized (this) {
                if(lineItems == null) {
                    lineItems = lineItemsNew;
                }
            }
        }
        return lineItems;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLineItems() {
        // Drops only the cached list and deletes nothing, so the next getLineItems call queries
        // again.
        lineItems = null;
    }

    /**
    * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
    * Entity must attached to an entity context.
    */
    public void delete() {
        // Active operations need the DAO set by __setDaoSession. Without it they throw
        // DaoException.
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

    public String getLineItemId() {
        // Goes through getBase, so a detached entity throws DaoException here. It returns null
        // when no base is found.
        return this.getBase() != null ? this.getBase().getLineItemId() : null;
    }

    public Integer getQuantity() {
        // Returns null when either the base or the base's own base is missing. Otherwise the
        // quantity is read from two levels down.
        return this.getBase() != null && this.getBase().getBase() != null ? this.getBase().getBase().getCartLineItemQuantity() : null;
    }

    public boolean isHAProduct() {
        // False when there is no base, otherwise whatever the base reports.
        return this.getBase() != null && this.getBase().isHAProduct();
    }

}
