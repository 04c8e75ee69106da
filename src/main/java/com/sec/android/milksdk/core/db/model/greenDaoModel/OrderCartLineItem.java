/*
 * Holds one order cart line item as a row of five Long keys and lazily resolves three of them
 * (base, price, inventory status) into related objects through the attached DaoSession. Each
 * relation keeps the loaded object beside the key it was loaded for. A getter reloads whenever the
 * current key differs from that resolved key, so changing an id field makes the next getter fetch
 * again. The DAO must attach the session through __setDaoSession first; without it the lazy
 * getters, update, delete and refresh throw DaoException. The sku, line item id, cost and product
 * checks all read through getBase or getLineItemCost.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "ORDER_CART_LINE_ITEM".
 */
public class OrderCartLineItem extends DBEntity {

    /**
     * Primary key; it stays null until insert, when the DAO writes the SQLite row id back here.
     */
    protected Long id;
    /**
     * Foreign keys into the related tables, where null means no link; orderCompositeCartLineItemId
     * ties this row to its parent composite item and has no lazy getter here.
     */
    private Long cartLineItemBaseId;
    private Long inventoryStatusId;
    private Long lineItemCostId;
    private Long orderCompositeCartLineItemId;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient OrderCartLineItemDao myDao;

    /**
     * Cached base object, valid only while base__resolvedKey equals cartLineItemBaseId.
     */
    private CartLineItemBase base;
    private transient Long base__resolvedKey;

    private LineItemPrice lineItemCost;
    private transient Long lineItemCost__resolvedKey;

    private OrderLineItemInventoryStatus inventoryStatus;
    private transient Long inventoryStatus__resolvedKey;

    public OrderCartLineItem()
    {
    }

    /**
     * Argument order matches table columns 0 to 4, which is how the DAO's readEntity builds
     * instances from a cursor.
     */
    public OrderCartLineItem(Long id, Long cartLineItemBaseId, Long inventoryStatusId, Long lineItemCostId, Long orderCompositeCartLineItemId)
    {
        this.id = id;
        this.cartLineItemBaseId = cartLineItemBaseId;
        this.inventoryStatusId = inventoryStatusId;
        this.lineItemCostId = lineItemCostId;
        this.orderCompositeCartLineItemId = orderCompositeCartLineItemId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so update, delete and refresh then
        // throw.
        myDao = daoSession != null ? daoSession.getOrderCartLineItemDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    /**
     * Returns null when no base row is found; getBase may query the database and throws
     * DaoException if the entity was never attached.
     */
    public String getSku()
    {
        if (getBase() != null && getBase() != null)
        {
            return getBase().getCartLineItemSkuId();
        }

        return null;
    }

    public String getLineItemId()
    {
        if (getBase() !=null)
        {
            return getBase().getCartLineItemLineItemId();
        }

        return null;
    }

    /**
     * Follows price, then its Currency, then the amount, and returns 0.0f at the first missing
     * link, so a missing price reads the same as a real zero; an amount of 19.99 returns 19.99f.
     */
    public float getCost()
    {
        LineItemPrice lineItemCost = getLineItemCost();

        if (lineItemCost == null)
            return 0.0f;

        Currency currency = lineItemCost.getPrice();

        if (currency == null)
            return 0.0f;

        Float amount = currency.getCurrencyAmount();

        if (amount == null)
            return 0.0f;

        return amount;
    }

    public void setLineItemCostId(Long lineItemCostId) {
        this.lineItemCostId = lineItemCostId;
    }

    public Long getLineItemCostId() {
        return lineItemCostId;
    }

    public void setCartLineItemBaseId(Long cartLineItemBaseId) {
        this.cartLineItemBaseId = cartLineItemBaseId;
    }

    public Long getCartLineItemBaseId() {
        return cartLineItemBaseId;
    }

    public void setInventoryStatusId(Long inventoryStatusId) {
        this.inventoryStatusId = inventoryStatusId;
    }

    public Long getInventoryStatusId() {
        return inventoryStatusId;
    }

    /** To-one relationship, resolved on first access. */
    public LineItemPrice getLineItemCost() {
        Long __key = this.lineItemCostId;
        // A null resolved key never matches, so while lineItemCostId is null the lookup repeats on
        // every call instead of being cached.
        if (lineItemCost__resolvedKey == null || !lineItemCost__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LineItemPriceDao targetDao = daoSession.getLineItemPriceDao();
            // The load runs outside the lock; only the object and its key are assigned together
            // under it, so a reader never sees an object paired with another key.
            LineItemPrice lineItemCostNew = targetDao.load(__key);
            synchronized (this) {
                lineItemCost = lineItemCostNew;
                lineItemCost__resolvedKey = __key;
            }
        }
        return lineItemCost;
    }

    public void setLineItemCost(LineItemPrice lineItemCost) {
        synchronized (this) {
            this.lineItemCost = lineItemCost;
            // Setting the object also rewrites the foreign key and marks it resolved, so the next
            // getter returns this object without a query; if the object has no id yet, both become
            // null and the next getter takes the reload path instead.
            lineItemCostId = lineItemCost == null ? null : lineItemCost.getId();
            lineItemCost__resolvedKey = lineItemCostId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CartLineItemBase getBase() {
        Long __key = this.cartLineItemBaseId;
        if (base__resolvedKey == null || !base__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CartLineItemBaseDao targetDao = daoSession.getCartLineItemBaseDao();
            CartLineItemBase baseNew = targetDao.load(__key);
            synchronized (this) {
                base = baseNew;
                base__resolvedKey = __key;
            }
        }
        return base;
    }

    public void setBase(CartLineItemBase base) {
        synchronized (this) {
            this.base = base;
            cartLineItemBaseId = base == null ? null : base.getId();
            base__resolvedKey = cartLineItemBaseId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public OrderLineItemInventoryStatus getInventoryStatus() {
        Long __key = this.inventoryStatusId;
        if (inventoryStatus__resolvedKey == null || !inventoryStatus__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderLineItemInventoryStatusDao targetDao = daoSession.getOrderLineItemInventoryStatusDao();
            OrderLineItemInventoryStatus inventoryStatusNew = targetDao.load(__key);
            synchronized (this) {
                inventoryStatus = inventoryStatusNew;
                inventoryStatus__resolvedKey = __key;
            }
        }
        return inventoryStatus;
    }

    public void setInventoryStatus(OrderLineItemInventoryStatus inventoryStatus) {
        synchronized (this) {
            this.inventoryStatus = inventoryStatus;
            inventoryStatusId = inventoryStatus == null ? null : inventoryStatus.getId();
            inventoryStatus__resolvedKey = inventoryStatusId;
        }
    }

    public void setOrderCompositeCartLineItemId(Long orderCompositeCartLineItemId) {
        this.orderCompositeCartLineItemId = orderCompositeCartLineItemId;
    }

    public Long getOrderCompositeCartLineItemId() {
        return orderCompositeCartLineItemId;
    }


    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update()
    {
        // update, delete and refresh all need myDao from __setDaoSession, which the DAO calls when
        // it attaches the entity.
        if (myDao == null)
        {
            throw new DaoException("Entity is detached from DAO context");
        }

        myDao.update(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public boolean isHaulAway()
    {
        // Plain string equality against the sku; a missing base gives a null sku and so false.
        return "HA-HAUL-AWY".equals(getSku());
    }

    public boolean isHAProduct() {
        // False when base or its attributes are missing; repeated getBase calls reuse the cached
        // base unless its key is null.
        return !(getBase() == null || getBase().getAttributes()==null) && getBase().getAttributes().hasHADelivery();
    }

    public boolean isInstallationProduct() {
        // Same guards as isHAProduct, then an exact match of the product type against
        // "Installation".
        return !(getBase() == null || getBase().getAttributes()==null) && "Installation".equals(getBase().getAttributes().getProductType());
    }
}
