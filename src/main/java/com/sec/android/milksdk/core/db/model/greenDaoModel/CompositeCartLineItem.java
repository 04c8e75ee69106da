/*
 * Database entity for a composite cart line item. It stores foreign-key ids and turns them into
 * related objects on demand through the attached DaoSession. Each to-one getter caches the loaded
 * object together with the key it was loaded for, and reloads when the key field no longer
 * matches. Each to-many getter queries by this entity's own id and caches the list until its reset
 * method runs. __setDaoSession must be called before any relation getter or delete, update or
 * refresh, because without a session those throw DaoException. The sku, quantity and line-item-id
 * getters reach two relation levels deep through getBase.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class CompositeCartLineItem extends DBEntity {

    private Long id;
    private Long compositeCartLineItemShoppingCartId;
    private Long compositeCartLineItemCarrierInfoId;
    private Long compositeCartLineItemCartLineItemId;
    /**
     * Only stored and exposed through its getter and setter; no relation getter in this class
     * loads through this key.
     */
    private Long shoppingCartSubmissionPayloadId;
    private Long compositeCartLineItemAttributesId;
    /**
     * A String value, unlike the Long foreign keys around it; no relation in this class is
     * resolved from it.
     */
    private String compositeCartLineItemCompositeCartLineItemId;
    private String compositeCartLineItemStatus;
    private Long compositeCartLineItemSamsungCareId;
    private Long compositeAssuredBuyBackId;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient CompositeCartLineItemDao myDao;

    private ShoppingCart2 shoppingCart2;
    /**
     * Holds the key that shoppingCart2 was loaded for, so the getter can tell whether the cached
     * object still matches compositeCartLineItemShoppingCartId. It is transient, like the other
     * resolved-key fields, so it belongs to this in-memory instance only.
     */
    private transient Long shoppingCart2__resolvedKey;

    /**
     * Loaded through compositeCartLineItemCartLineItemId, which is separate from the cartLineItems
     * list; that list is queried by this entity's id.
     */
    private CartLineItem base;
    private transient Long base__resolvedKey;

    private LineItemCarrierInfo lineItemCarrierInfo;
    private transient Long lineItemCarrierInfo__resolvedKey;

    private LineItemAttributes lineItemAttributes;
    private transient Long lineItemAttributes__resolvedKey;

    private SamsungCareAddOn samsungCareAddOn;
    private transient Long samsungCareAddOn__resolvedKey;

    private AssuredBuyBack assuredBuyBack;
    private transient Long assuredBuyBack__resolvedKey;

    /**
     * A null value means not loaded yet, or reset; an empty list returned by the query is non-null
     * and so stays cached.
     */
    private List<CartFinancePlan> cartFinancePlanList;

    private List<CartLineItem> cartLineItems;

    public CompositeCartLineItem() {
    }

    /**
     * Leaves every foreign key and relation null and the entity detached until __setDaoSession is
     * called.
     */
    public CompositeCartLineItem(Long id) {
        this.id = id;
    }

    /**
     * Arguments are assigned in declaration order; no session is set here, so relation getters
     * still throw until __setDaoSession attaches one.
     */
    public CompositeCartLineItem(Long id, Long compositeCartLineItemShoppingCartId, Long compositeCartLineItemCarrierInfoId, Long compositeCartLineItemCartLineItemId, Long shoppingCartSubmissionPayloadId, Long compositeCartLineItemAttributesId, String compositeCartLineItemCompositeCartLineItemId, String compositeCartLineItemStatus, Long compositeCartLineItemSamsungCareId, Long compositeAssuredBuyBackId) {
        this.id = id;
        this.compositeCartLineItemShoppingCartId = compositeCartLineItemShoppingCartId;
        this.compositeCartLineItemCarrierInfoId = compositeCartLineItemCarrierInfoId;
        this.compositeCartLineItemCartLineItemId = compositeCartLineItemCartLineItemId;
        this.shoppingCartSubmissionPayloadId = shoppingCartSubmissionPayloadId;
        this.compositeCartLineItemAttributesId = compositeCartLineItemAttributesId;
        this.compositeCartLineItemCompositeCartLineItemId = compositeCartLineItemCompositeCartLineItemId;
        this.compositeCartLineItemStatus = compositeCartLineItemStatus;
        this.compositeCartLineItemSamsungCareId = compositeCartLineItemSamsungCareId;
        this.compositeAssuredBuyBackId = compositeAssuredBuyBackId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null, so delete, update, refresh
        // and any relation getter that needs a load will throw.
        myDao = daoSession != null ? daoSession.getCompositeCartLineItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    /**
     * The to-many queries read id each time they run, but lists already cached keep their old
     * contents until the matching reset method is called.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getCompositeCartLineItemShoppingCartId() {
        return compositeCartLineItemShoppingCartId;
    }

    /**
     * Changing the raw key leaves the cached shoppingCart2 in place, but the next getShoppingCart2
     * call sees the key mismatch and reloads; for example, with resolved key 5 and a new key 7, it
     * loads 7.
     */
    public void setCompositeCartLineItemShoppingCartId(Long compositeCartLineItemShoppingCartId) {
        this.compositeCartLineItemShoppingCartId = compositeCartLineItemShoppingCartId;
    }

    public Long getCompositeCartLineItemCarrierInfoId() {
        return compositeCartLineItemCarrierInfoId;
    }

    public void setCompositeCartLineItemCarrierInfoId(Long compositeCartLineItemCarrierInfoId) {
        this.compositeCartLineItemCarrierInfoId = compositeCartLineItemCarrierInfoId;
    }

    public Long getCompositeCartLineItemCartLineItemId() {
        return compositeCartLineItemCartLineItemId;
    }

    public void setCompositeCartLineItemCartLineItemId(Long compositeCartLineItemCartLineItemId) {
        this.compositeCartLineItemCartLineItemId = compositeCartLineItemCartLineItemId;
    }

    public Long getShoppingCartSubmissionPayloadId() {
        return shoppingCartSubmissionPayloadId;
    }

    public void setShoppingCartSubmissionPayloadId(Long shoppingCartSubmissionPayloadId) {
        this.shoppingCartSubmissionPayloadId = shoppingCartSubmissionPayloadId;
    }

    public Long getCompositeCartLineItemAttributesId() {
        return compositeCartLineItemAttributesId;
    }

    public void setCompositeCartLineItemAttributesId(Long compositeCartLineItemAttributesId) {
        this.compositeCartLineItemAttributesId = compositeCartLineItemAttributesId;
    }

    public String getCompositeCartLineItemCompositeCartLineItemId() {
        return compositeCartLineItemCompositeCartLineItemId;
    }

    public void setCompositeCartLineItemCompositeCartLineItemId(String compositeCartLineItemCompositeCartLineItemId) {
        this.compositeCartLineItemCompositeCartLineItemId = compositeCartLineItemCompositeCartLineItemId;
    }

    public String getCompositeCartLineItemStatus() {
        return compositeCartLineItemStatus;
    }

    public void setCompositeCartLineItemStatus(String compositeCartLineItemStatus) {
        this.compositeCartLineItemStatus = compositeCartLineItemStatus;
    }

    public Long getCompositeCartLineItemSamsungCareId() {
        return compositeCartLineItemSamsungCareId;
    }

    public void setCompositeCartLineItemSamsungCareId(Long compositeCartLineItemSamsungCareId) {
        this.compositeCartLineItemSamsungCareId = compositeCartLineItemSamsungCareId;
    }

    public Long getCompositeAssuredBuyBackId() {
        return compositeAssuredBuyBackId;
    }

    public void setCompositeAssuredBuyBackId(Long compositeAssuredBuyBackId) {
        this.compositeAssuredBuyBackId = compositeAssuredBuyBackId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public ShoppingCart2 getShoppingCart2() {
        Long __key = this.compositeCartLineItemShoppingCartId;
        // A reload happens when nothing has been resolved yet or the key has changed. While the
        // key stays null, the resolved key is also stored as null, so every call goes back to the
        // DAO and needs an attached session.
        if (shoppingCart2__resolvedKey == null || !shoppingCart2__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShoppingCart2Dao targetDao = daoSession.getShoppingCart2Dao();
            // The load runs outside the lock, so two threads can both load; the last one to enter
            // the block wins, and the lock only keeps object and key assigned as a pair.
            ShoppingCart2 shoppingCart2New = targetDao.load(__key);
            synchronized (this) {
                shoppingCart2 = shoppingCart2New;
                shoppingCart2__resolvedKey = __key;
            }
        }
        return shoppingCart2;
    }

    public void setShoppingCart2(ShoppingCart2 shoppingCart2) {
        synchronized (this) {
            this.shoppingCart2 = shoppingCart2;
            // The key is taken from the given object's id; an object without an id yields a null
            // key, just as passing null does.
            compositeCartLineItemShoppingCartId = shoppingCart2 == null ? null : shoppingCart2.getId();
            // Marking the key as resolved stops the getter from reloading what was just set. If
            // the id is null, the resolved key is null too, so the next get call still goes to the
            // DAO.
            shoppingCart2__resolvedKey = compositeCartLineItemShoppingCartId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CartLineItem getBase() {
        // Same lazy pattern as getShoppingCart2, keyed by compositeCartLineItemCartLineItemId and
        // loaded through the CartLineItem DAO.
        Long __key = this.compositeCartLineItemCartLineItemId;
        if (base__resolvedKey == null || !base__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CartLineItemDao targetDao = daoSession.getCartLineItemDao();
            CartLineItem baseNew = targetDao.load(__key);
            synchronized (this) {
                base = baseNew;
                base__resolvedKey = __key;
            }
        }
        return base;
    }

    public void setBase(CartLineItem base) {
        synchronized (this) {
            this.base = base;
            // Keeps the foreign key in step with the object, so a later update call writes this
            // id.
            compositeCartLineItemCartLineItemId = base == null ? null : base.getId();
            base__resolvedKey = compositeCartLineItemCartLineItemId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public LineItemCarrierInfo getLineItemCarrierInfo() {
        // Same pattern, keyed by compositeCartLineItemCarrierInfoId; a DaoException here means no
        // session is attached.
        Long __key = this.compositeCartLineItemCarrierInfoId;
        if (lineItemCarrierInfo__resolvedKey == null || !lineItemCarrierInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LineItemCarrierInfoDao targetDao = daoSession.getLineItemCarrierInfoDao();
            LineItemCarrierInfo lineItemCarrierInfoNew = targetDao.load(__key);
            synchronized (this) {
                lineItemCarrierInfo = lineItemCarrierInfoNew;
                lineItemCarrierInfo__resolvedKey = __key;
            }
        }
        return lineItemCarrierInfo;
    }

    public void setLineItemCarrierInfo(LineItemCarrierInfo lineItemCarrierInfo) {
        synchronized (this) {
            this.lineItemCarrierInfo = lineItemCarrierInfo;
            // The stored key always follows the given object's id, or becomes null when the object
            // is null.
            compositeCartLineItemCarrierInfoId = lineItemCarrierInfo == null ? null : lineItemCarrierInfo.getId();
            lineItemCarrierInfo__resolvedKey = compositeCartLineItemCarrierInfoId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public LineItemAttributes getLineItemAttributes() {
        // Same pattern, keyed by compositeCartLineItemAttributesId.
        Long __key = this.compositeCartLineItemAttributesId;
        if (lineItemAttributes__resolvedKey == null || !lineItemAttributes__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LineItemAttributesDao targetDao = daoSession.getLineItemAttributesDao();
            LineItemAttributes lineItemAttributesNew = targetDao.load(__key);
            synchronized (this) {
                lineItemAttributes = lineItemAttributesNew;
                lineItemAttributes__resolvedKey = __key;
            }
        }
        return lineItemAttributes;
    }

    public void setLineItemAttributes(LineItemAttributes lineItemAttributes) {
        synchronized (this) {
            this.lineItemAttributes = lineItemAttributes;
            // Sets the key and the resolved key together under the lock, so the getter sees them
            // as a matched pair.
            compositeCartLineItemAttributesId = lineItemAttributes == null ? null : lineItemAttributes.getId();
            lineItemAttributes__resolvedKey = compositeCartLineItemAttributesId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public SamsungCareAddOn getSamsungCareAddOn() {
        // Same pattern, keyed by compositeCartLineItemSamsungCareId.
        Long __key = this.compositeCartLineItemSamsungCareId;
        if (samsungCareAddOn__resolvedKey == null || !samsungCareAddOn__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SamsungCareAddOnDao targetDao = daoSession.getSamsungCareAddOnDao();
            SamsungCareAddOn samsungCareAddOnNew = targetDao.load(__key);
            synchronized (this) {
                samsungCareAddOn = samsungCareAddOnNew;
                samsungCareAddOn__resolvedKey = __key;
            }
        }
        return samsungCareAddOn;
    }

    public void setSamsungCareAddOn(SamsungCareAddOn samsungCareAddOn) {
        synchronized (this) {
            this.samsungCareAddOn = samsungCareAddOn;
            // A null argument clears the foreign key, so saving afterwards stores no link.
            compositeCartLineItemSamsungCareId = samsungCareAddOn == null ? null : samsungCareAddOn.getId();
            samsungCareAddOn__resolvedKey = compositeCartLineItemSamsungCareId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public AssuredBuyBack getAssuredBuyBack() {
        // Same pattern, keyed by compositeAssuredBuyBackId.
        Long __key = this.compositeAssuredBuyBackId;
        if (assuredBuyBack__resolvedKey == null || !assuredBuyBack__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AssuredBuyBackDao targetDao = daoSession.getAssuredBuyBackDao();
            AssuredBuyBack assuredBuyBackNew = targetDao.load(__key);
            synchronized (this) {
                assuredBuyBack = assuredBuyBackNew;
                assuredBuyBack__resolvedKey = __key;
            }
        }
        return assuredBuyBack;
    }

    public void setAssuredBuyBack(AssuredBuyBack assuredBuyBack) {
        synchronized (this) {
            this.assuredBuyBack = assuredBuyBack;
            // The key comes from the object's id, so an object that has not been saved yet leaves
            // the key null.
            compositeAssuredBuyBackId = assuredBuyBack == null ? null : assuredBuyBack.getId();
            assuredBuyBack__resolvedKey = compositeAssuredBuyBackId;
        }
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<CartFinancePlan> getCartFinancePlanList() {
        if (cartFinancePlanList == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CartFinancePlanDao targetDao = daoSession.getCartFinancePlanDao();
            // The query is filtered by this entity's id, so the result depends on id at the time
            // of the first call.
            List<CartFinancePlan> cartFinancePlanListNew = targetDao._queryCompositeCartLineItem_CartFinancePlanList(id);
            synchronized (this) {
                // Checks again under the lock because another thread may have filled the list
                // while this query ran; the first stored list is kept and this result is dropped.
                if(cartFinancePlanList == null) {
                    cartFinancePlanList = cartFinancePlanListNew;
                }
            }
        }
        return cartFinancePlanList;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCartFinancePlanList() {
        // Synchronized on the same monitor the getter uses, so a reset cannot interleave with the
        // store step there.
        cartFinancePlanList = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null until __setDaoSession runs with a non-null session, or after it runs with
        // null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current field values, including foreign keys changed through the relation
        // setters; changes made to the cached lists are not written.
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads the persisted fields into this instance; if a foreign key changes as a result,
        // the next to-one get call sees the mismatch and reloads.
        myDao.refresh(this);
    }

    /**
     * Has no javadoc but follows the same pattern as getCartFinancePlanList: it queries by this
     * entity's id once and caches the list until resetCartLineItems is called.
     */
    public List<CartLineItem> getCartLineItems() {
        if(cartLineItems == null) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CartLineItemDao targetDao = daoSession.getCartLineItemDao();
            List<CartLineItem> cartLineItemsNew = targetDao._queryCompositeCartLineItem_CartLineItems(id);
            synchronized (this) {
                // Same second null check as the finance-plan list, so only the first result stored
                // under the lock is kept.
                if(cartLineItems == null) {
                    cartLineItems = cartLineItemsNew;
                }
            }
        }
        return cartLineItems;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCartLineItems() {
        // The next getCartLineItems call queries again with the current id.
        cartLineItems = null;
    }


    public String getSku() {
        // Calls getBase up to three times; after the first call resolves a non-null key, the later
        // calls return the cached object. The result is null when either this entity's base or the
        // base's own base is null, and the call throws DaoException if a load is needed while
        // detached.
        return this.getBase() != null && this.getBase().getBase() != null ? this.getBase().getBase().getCartLineItemSkuId() : null;
    }

    public Integer getQuantity() {
        // Follows the same two-level path as getSku and returns the quantity as an Integer, or
        // null when either level is missing.
        return this.getBase() != null && this.getBase().getBase() != null ? this.getBase().getBase().getCartLineItemQuantity() : null;
    }

    /**
     * Follows the same path and null rule as getSku, reading the line-item id from the inner base
     * object.
     */
    public String getLineItemId() {
        return this.getBase() != null && this.getBase().getBase() != null ? this.getBase().getBase().getCartLineItemLineItemId() : null;
    }

}
