/*
 * A persisted shopping-cart line item for greenDAO that stores scalar columns and foreign-key ids
 * for four related records. Each related record is loaded lazily through a DaoSession and cached
 * with the key it was loaded for, so changing an id causes a reload on the next getter call. The
 * warranty list is queried by this row's id once and then kept until it is reset. Deleting,
 * updating and refreshing go through this entity's own DAO. Any call that needs the session or the
 * DAO throws DaoException until __setDaoSession has supplied a non-null session.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

public class CartLineItemBase extends DBEntity {

    /**
     * Row key; getAssurantWarrantyInfo passes it as the parent key when querying warranty records.
     */
    protected Long id;

    protected String cartLineItemLineItemId;

    protected Integer cartLineItemQuantity;

    protected String cartLineItemSkuId;

    protected String cartLineItemStatus;

    protected String cartLineItemStoreId;

    /**
     * Foreign-key columns for the four to-one relations. Assigning one through its plain setter
     * leaves the cached object untouched, but the next relation getter sees a key mismatch and
     * reloads.
     */
    protected Long cartLineItemDeviceInfoId;

    protected Long cartLineItemAttributesId;

    protected Long cartLineItemDiscountId;

    protected Long cartLineItemShoppingCartOptionsId;

    protected Integer cartLineItemRewardPoints;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient CartLineItemBaseDao myDao;

    private DeviceInfo deviceInfo;
    /**
     * Key the cached deviceInfo was loaded for; null means it has never been resolved. The same
     * pairing holds for the other three resolved-key fields.
     */
    private transient Long deviceInfo__resolvedKey;

    private Discount discount;
    private transient Long discount__resolvedKey;

    private LineItemAttributes attributes;
    private transient Long attributes__resolvedKey;

    private ShoppingCartOptions options;
    private transient Long options__resolvedKey;

    /**
     * Null means not yet queried; resetAssurantWarrantyInfo puts it back to null to force a new
     * query.
     */
    private List<AssurantWarrantyInfo> assurantWarrantyInfo;

    public CartLineItemBase() {
    }

    /**
     * Fills only the column fields, in the same order they are declared. Relation objects,
     * resolved keys and the session stay null, so the first relation getter call loads from the
     * session.
     */
    public CartLineItemBase(Long id, String cartLineItemLineItemId, Integer cartLineItemQuantity, String cartLineItemSkuId, String cartLineItemStatus, String cartLineItemStoreId, Long cartLineItemDeviceInfoId, Long cartLineItemAttributesId, Long cartLineItemDiscountId, Long cartLineItemShoppingCartOptionsId, Integer cartLineItemRewardPoints) {
        this.id = id;
        this.cartLineItemLineItemId = cartLineItemLineItemId;
        this.cartLineItemQuantity = cartLineItemQuantity;
        this.cartLineItemSkuId = cartLineItemSkuId;
        this.cartLineItemStatus = cartLineItemStatus;
        this.cartLineItemStoreId = cartLineItemStoreId;
        this.cartLineItemDeviceInfoId = cartLineItemDeviceInfoId;
        this.cartLineItemAttributesId = cartLineItemAttributesId;
        this.cartLineItemDiscountId = cartLineItemDiscountId;
        this.cartLineItemShoppingCartOptionsId = cartLineItemShoppingCartOptionsId;
        this.cartLineItemRewardPoints = cartLineItemRewardPoints;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCartLineItemLineItemId() {
        return cartLineItemLineItemId;
    }

    public void setCartLineItemLineItemId(String cartLineItemLineItemId) {
        this.cartLineItemLineItemId = cartLineItemLineItemId;
    }

    public Integer getCartLineItemQuantity() {
        return cartLineItemQuantity;
    }

    public void setCartLineItemQuantity(Integer cartLineItemQuantity) {
        this.cartLineItemQuantity = cartLineItemQuantity;
    }

    public String getCartLineItemSkuId() {
        return cartLineItemSkuId;
    }

    public void setCartLineItemSkuId(String cartLineItemSkuId) {
        this.cartLineItemSkuId = cartLineItemSkuId;
    }

    public String getCartLineItemStatus() {
        return cartLineItemStatus;
    }

    public void setCartLineItemStatus(String cartLineItemStatus) {
        this.cartLineItemStatus = cartLineItemStatus;
    }

    public String getCartLineItemStoreId() {
        return cartLineItemStoreId;
    }

    public void setCartLineItemStoreId(String cartLineItemStoreId) {
        this.cartLineItemStoreId = cartLineItemStoreId;
    }

    public Long getCartLineItemDeviceInfoId() {
        return cartLineItemDeviceInfoId;
    }

    public void setCartLineItemDeviceInfoId(Long cartLineItemDeviceInfoId) {
        this.cartLineItemDeviceInfoId = cartLineItemDeviceInfoId;
    }

    public Long getCartLineItemAttributesId() {
        return cartLineItemAttributesId;
    }

    public void setCartLineItemAttributesId(Long cartLineItemAttributesId) {
        this.cartLineItemAttributesId = cartLineItemAttributesId;
    }

    public Long getCartLineItemDiscountId() {
        return cartLineItemDiscountId;
    }

    public void setCartLineItemDiscountId(Long cartLineItemDiscountId) {
        this.cartLineItemDiscountId = cartLineItemDiscountId;
    }

    public Long getCartLineItemShoppingCartOptionsId() {
        return cartLineItemShoppingCartOptionsId;
    }

    public void setCartLineItemShoppingCartOptionsId(Long cartLineItemShoppingCartOptionsId) {
        this.cartLineItemShoppingCartOptionsId = cartLineItemShoppingCartOptionsId;
    }

    public Integer getCartLineItemRewardPoints() {
        return cartLineItemRewardPoints;
    }

    public void setCartLineItemRewardPoints(Integer cartLineItemRewardPoints) {
        this.cartLineItemRewardPoints = cartLineItemRewardPoints;
    }

    /** To-one relationship, resolved on first access. */
    public DeviceInfo getDeviceInfo() {
        // The key is read once so the check and the load use the same value. For example, with
        // resolvedKey 5 and the id changed to 7, the comparison fails and the record is loaded
        // again. A null id leaves resolvedKey null, so every call goes back to the session.
        Long __key = this.cartLineItemDeviceInfoId;
        if (deviceInfo__resolvedKey == null || !deviceInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DeviceInfoDao targetDao = daoSession.getDeviceInfoDao();
            // The load runs outside the lock. Only the paired assignment is synchronized, so the
            // object and its key are always updated together.
            DeviceInfo deviceInfoNew = targetDao.load(__key);
            synchronized (this) {
                deviceInfo = deviceInfoNew;
                deviceInfo__resolvedKey = __key;
            }
        }
        return deviceInfo;
    }

    /**
     * Keeps the object, the id column and the resolved key in step without touching the database.
     * Passing null clears both the id and the key. This change is persisted only by a later
     * update().
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        synchronized (this) {
            this.deviceInfo = deviceInfo;
            cartLineItemDeviceInfoId = deviceInfo == null ? null : deviceInfo.getId();
            deviceInfo__resolvedKey = cartLineItemDeviceInfoId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Discount getDiscount() {
        // Resolves the discount the same way as getDeviceInfo, keyed by cartLineItemDiscountId and
        // read from the DiscountDao.
        Long __key = this.cartLineItemDiscountId;
        if (discount__resolvedKey == null || !discount__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DiscountDao targetDao = daoSession.getDiscountDao();
            Discount discountNew = targetDao.load(__key);
            synchronized (this) {
                discount = discountNew;
                discount__resolvedKey = __key;
            }
        }
        return discount;
    }

    public void setDiscount(Discount discount) {
        synchronized (this) {
            this.discount = discount;
            cartLineItemDiscountId = discount == null ? null : discount.getId();
            discount__resolvedKey = cartLineItemDiscountId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public LineItemAttributes getAttributes() {
        // Resolves the attributes the same way, keyed by cartLineItemAttributesId and read from
        // the LineItemAttributesDao.
        Long __key = this.cartLineItemAttributesId;
        if (attributes__resolvedKey == null || !attributes__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LineItemAttributesDao targetDao = daoSession.getLineItemAttributesDao();
            LineItemAttributes attributesNew = targetDao.load(__key);
            synchronized (this) {
                attributes = attributesNew;
                attributes__resolvedKey = __key;
            }
        }
        return attributes;
    }

    public void setAttributes(LineItemAttributes attributes) {
        synchronized (this) {
            this.attributes = attributes;
            cartLineItemAttributesId = attributes == null ? null : attributes.getId();
            attributes__resolvedKey = cartLineItemAttributesId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ShoppingCartOptions getOptions() {
        // Resolves the options the same way, keyed by cartLineItemShoppingCartOptionsId and read
        // from the ShoppingCartOptionsDao.
        Long __key = this.cartLineItemShoppingCartOptionsId;
        if (options__resolvedKey == null || !options__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShoppingCartOptionsDao targetDao = daoSession.getShoppingCartOptionsDao();
            ShoppingCartOptions optionsNew = targetDao.load(__key);
            synchronized (this) {
                options = optionsNew;
                options__resolvedKey = __key;
            }
        }
        return options;
    }

    public void setOptions(ShoppingCartOptions options) {
        synchronized (this) {
            this.options = options;
            cartLineItemShoppingCartOptionsId = options == null ? null : options.getId();
            options__resolvedKey = cartLineItemShoppingCartOptionsId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<AssurantWarrantyInfo> getAssurantWarrantyInfo() {
        // No key is compared here, so changing id after the first load does not refresh the list.
        // Only resetAssurantWarrantyInfo triggers a new query.
        if (assurantWarrantyInfo == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            AssurantWarrantyInfoDao targetDao = daoSession.getAssurantWarrantyInfoDao();
            // The query runs outside the lock and may be repeated if two threads arrive at once.
            List<AssurantWarrantyInfo> assurantWarrantyInfoNew = targetDao._queryCartLineItemBase_AssurantWarrantyInfo(id);
            synchronized (this) {
                // Re-checks under the lock so a list installed by another thread in the meantime
                // is kept. The first result to arrive wins, and later ones are dropped.
                if(assurantWarrantyInfo == null) {
                    assurantWarrantyInfo = assurantWarrantyInfoNew;
                }
            }
        }
        return assurantWarrantyInfo;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetAssurantWarrantyInfo() {
        // Synchronized on the same monitor as the getter's install step, so a reset cannot be lost
        // between the check and the assignment.
        assurantWarrantyInfo = null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Requires a session to have been set; the entity's fields are left as they are after the
        // row is removed.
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
        // Writes every column, including ids changed through the relation setters, back to the row
        // that matches this entity.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Reloads the columns from the database into this object; cached relation objects stay
        // until their keys differ from the reloaded ids.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so delete, update and refresh throw afterwards, as do
        // the relation getters whenever they need to load.
        myDao = daoSession != null ? daoSession.getCartLineItemBaseDao() : null;
    }

}
