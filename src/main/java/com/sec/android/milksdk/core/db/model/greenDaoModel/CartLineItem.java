/*
 * Holds one cart line item row and lazily resolves three to-one links (base, line item cost,
 * inventory status) from foreign-key ids through the DaoSession given by __setDaoSession. Each
 * link getter caches the loaded object together with the key it was loaded for, and reloads only
 * when the id field no longer matches that key. The object setters update the id and the cached
 * key together. The cost, discount, SKU, line-item-id and product-type helpers walk those links
 * and fall back to 0, null or false when a link is missing. delete, refresh and update go through
 * the entity's own DAO, so the session must be set first.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class CartLineItem {

    protected Long id;
    private Long cartLineItemCompositeCardId;
    private Long cartLineItemLineItemCostId;
    private boolean mustShipWithParent;
    private Long cartLineItemInventoryStatusId;
    private Long cartLineItemBaseId;

    private transient DaoSession daoSession;
    private transient CartLineItemDao myDao;
    /**
     * Key that inventoryStatus was last loaded or set for; null means no load has been cached yet.
     * The transient fields hold session objects and caches that are not part of the row.
     */
    private transient Long inventoryStatus__resolvedKey;

    private CartInventoryStatus inventoryStatus;
    private transient Long lineItemCost__resolvedKey;

    private LineItemPrice lineItemCost;
    private transient Long base__resolvedKey;

    private CartLineItemBase base;

    public CartLineItem() {
    }

    public CartLineItem(Long id, Long cartLineItemCompositeCardId, Long cartLineItemLineItemCostId, boolean mustShipWithParent,
            Long cartLineItemInventoryStatusId, Long cartLineItemBaseId) {
        this.id = id;
        this.cartLineItemCompositeCardId = cartLineItemCompositeCardId;
        this.cartLineItemLineItemCostId = cartLineItemLineItemCostId;
        this.mustShipWithParent = mustShipWithParent;
        this.cartLineItemInventoryStatusId = cartLineItemInventoryStatusId;
        this.cartLineItemBaseId = cartLineItemBaseId;
    }

    /**
     * Passing null clears both the session and the DAO, after which delete, refresh, update and
     * any uncached link getter throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCartLineItemDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public CartLineItemBase getBase() {
        Long __key = this.cartLineItemBaseId;
        // A load happens when nothing is cached or when setCartLineItemBaseId changed the id since
        // the last load. A null id stores null as the resolved key, so every later call loads
        // again through the session.
        if (base__resolvedKey == null || !base__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CartLineItemBaseDao targetDao = daoSession.getCartLineItemBaseDao();
            // The database load runs outside the lock; only the paired assignment is synchronized,
            // so the object and its key always change together.
            CartLineItemBase baseNew = targetDao.load(__key);
            synchronized (this) {
                base = baseNew;
                base__resolvedKey = __key;
            }
        }
        return base;
    }

    public Long getCartLineItemBaseId() {
        return cartLineItemBaseId;
    }

    public Long getCartLineItemCompositeCardId() {
        return cartLineItemCompositeCardId;
    }

    public Long getCartLineItemInventoryStatusId() {
        return cartLineItemInventoryStatusId;
    }

    public Long getCartLineItemLineItemCostId() {
        return cartLineItemLineItemCostId;
    }

    /**
     * Example: with no cost row, or a null price or amount, the result is 0, otherwise it is that
     * amount. After the first call, getLineItemCost returns the cached object, so the repeated
     * calls here do not reach the database.
     */
    public float getCost() {
        float cost = 0;

        if (getLineItemCost() != null && getLineItemCost().getPrice() != null && getLineItemCost().getPrice().getCurrencyAmount() != null) {
            cost = getLineItemCost().getPrice().getCurrencyAmount();
        }
        return cost;
    }

    public float getDiscount() {
        float discount = 0;

        // The chain is base, then discount, then currency base, then amount; any null link gives
        // 0, so a missing discount looks the same as a zero one.
        if (getBase() != null && getBase().getDiscount() != null && getBase().getDiscount().getCurrencyBase() != null && getBase()
                .getDiscount().getCurrencyBase().getCurrencyAmount() != null) {
            discount = getBase().getDiscount().getCurrencyBase().getCurrencyAmount();
        }
        return discount;
    }

    public Long getId() {
        return id;
    }

    public CartInventoryStatus getInventoryStatus() {
        Long __key = this.cartLineItemInventoryStatusId;
        if (inventoryStatus__resolvedKey == null || !inventoryStatus__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CartInventoryStatusDao targetDao = daoSession.getCartInventoryStatusDao();
            CartInventoryStatus inventoryStatusNew = targetDao.load(__key);
            synchronized (this) {
                inventoryStatus = inventoryStatusNew;
                inventoryStatus__resolvedKey = __key;
            }
        }
        return inventoryStatus;
    }

    public LineItemPrice getLineItemCost() {
        Long __key = this.cartLineItemLineItemCostId;
        if (lineItemCost__resolvedKey == null || !lineItemCost__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LineItemPriceDao targetDao = daoSession.getLineItemPriceDao();
            LineItemPrice lineItemCostNew = targetDao.load(__key);
            synchronized (this) {
                lineItemCost = lineItemCostNew;
                lineItemCost__resolvedKey = __key;
            }
        }
        return lineItemCost;
    }

    public String getLineItemId() {
        String lineItemId = null;

        // Returns null when the item has no base row.
        if (getBase() != null) {
            lineItemId = getBase().getCartLineItemLineItemId();
        }

        return lineItemId;
    }

    public boolean getMustShipWithParent() {
        return mustShipWithParent;
    }

    public String getSku() {
        String lineItemSku = null;

        if (getBase() != null && getBase() != null) {
            lineItemSku = getBase().getCartLineItemSkuId();
        }

        return lineItemSku;
    }

    /**
     * False when there is no base or no attributes; otherwise the attributes decide.
     */
    public boolean isHAProduct() {
        boolean isHa = false;
        if (getBase() != null && getBase().getAttributes() != null) {
            isHa = getBase().getAttributes().hasHADelivery();
        }
        return isHa;
    }

    public boolean isHaulAway() {
        // Calling equals on the literal means a null SKU gives false instead of throwing.
        return "HA-HAUL-AWY".equals(getSku());

    }

    public boolean isInstallationProduct() {
        boolean isInstallation = false;
        if (getBase() != null && getBase().getAttributes() != null) {
            // The match is exact and case-sensitive, and a null product type gives false.
            isInstallation = "Installation".equals(getBase().getAttributes().getProductType());
        }
        return isInstallation;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    public void setBase(CartLineItemBase base) {
        // Setting the resolved key to the new id marks the cache valid, so getBase returns this
        // object without loading. A null base, or one whose id is still null, sets both the id and
        // the key to null.
        synchronized (this) {
            this.base = base;
            cartLineItemBaseId = base == null ? null : base.getId();
            base__resolvedKey = cartLineItemBaseId;
        }
    }

    /**
     * Changes only the id; the old cached object stays until the next getBase sees the key
     * mismatch and reloads.
     */
    public void setCartLineItemBaseId(Long cartLineItemBaseId) {
        this.cartLineItemBaseId = cartLineItemBaseId;
    }

    public void setCartLineItemCompositeCardId(Long cartLineItemCompositeCardId) {
        this.cartLineItemCompositeCardId = cartLineItemCompositeCardId;
    }

    public void setCartLineItemInventoryStatusId(Long cartLineItemInventoryStatusId) {
        this.cartLineItemInventoryStatusId = cartLineItemInventoryStatusId;
    }

    public void setCartLineItemLineItemCostId(Long cartLineItemLineItemCostId) {
        this.cartLineItemLineItemCostId = cartLineItemLineItemCostId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInventoryStatus(CartInventoryStatus inventoryStatus) {
        // Works like setBase: the id and the cached key are updated together under the same lock
        // that getInventoryStatus uses.
        synchronized (this) {
            this.inventoryStatus = inventoryStatus;
            cartLineItemInventoryStatusId = inventoryStatus == null ? null : inventoryStatus.getId();
            inventoryStatus__resolvedKey = cartLineItemInventoryStatusId;
        }
    }

    public void setLineItemCost(LineItemPrice lineItemCost) {
        synchronized (this) {
            this.lineItemCost = lineItemCost;
            cartLineItemLineItemCostId = lineItemCost == null ? null : lineItemCost.getId();
            lineItemCost__resolvedKey = cartLineItemLineItemCostId;
        }
    }

    public void setMustShipWithParent(boolean mustShipWithParent) {
        this.mustShipWithParent = mustShipWithParent;
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // update writes every column from this object's current fields, so set the foreign-key ids
        // beforehand through the setters.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
