/*
 * CartPayment is a database entity for one cart payment row. It holds plain column values and five
 * to-one relations (Samsung Pay payload, billing info, credit card, TD financing, PayPal), each
 * stored as a Long foreign key next to a cached object and the key that object was loaded for.
 * Relation getters load lazily through the DaoSession given to __setDaoSession, and reload only
 * when the current key differs from the last resolved key. Relation setters update the cached
 * object, foreign key and resolved key together under the entity's monitor. A non-null session
 * must be set before any relation getter or delete/refresh/update, or they throw DaoException.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.sec.android.milksdk.core.db.model.DBEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

@SuppressWarnings("unused")
public class CartPayment extends DBEntity {

    /**
     * Primary key; it stays null until assigned by a constructor or setId.
     */
    private Long id;
    /**
     * Foreign key read by getBillingInfo; changing it through its setter makes the next
     * getBillingInfo reload, since it no longer matches billingInfo__resolvedKey.
     */
    private Long cartPaymentBillingInfoId;
    /**
     * Plain column with no related entity behind it.
     */
    private String cartPaymentPaymentMethod;
    private String cartPaymentBillingRecordId;
    private Long cartPaymentCreditCardId;
    private Long cartPaymentTdFinancingId;
    private Long cartPaymentCartPayPalID;
    /**
     * Plain string column; nothing in this class resolves it to an object.
     */
    private String cartPaymentBillingRecordAccountProviderId;
    /**
     * Foreign key used by getSamsungPayPayload, even though its name has no Id suffix.
     */
    private Long cartPaymentSamsungPayPayload;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient CartPaymentDao myDao;

    /**
     * Cached related object; it matches the current foreign key only while
     * samsungPayPayload__resolvedKey equals cartPaymentSamsungPayPayload.
     */
    private SamsungPayPayload samsungPayPayload;

    /**
     * Key the cache was last loaded or set for; while it is null, every getSamsungPayPayload call
     * performs a lookup.
     */
    private transient Long samsungPayPayload__resolvedKey;

    private BillingInfo billingInfo;

    private transient Long billingInfo__resolvedKey;

    private CartCreditCard cartCreditCard;

    private transient Long cartCreditCard__resolvedKey;

    private CartTdFinancing cartTdFinancing;

    private transient Long cartTdFinancing__resolvedKey;

    private CartPayPal cartPayPal;

    private transient Long cartPayPal__resolvedKey;

    /**
     * Fills every column; the relation caches and resolved keys stay null, so the first call to
     * each relation getter queries its DAO.
     */
    public CartPayment(Long id, Long cartPaymentBillingInfoId, String cartPaymentPaymentMethod, String cartPaymentBillingRecordId, Long cartPaymentCreditCardId,
            Long cartPaymentTdFinancingId, Long cartPaymentCartPayPalID, String cartPaymentBillingRecordAccountProviderId, Long cartPaymentSamsungPayPayload) {
        this.id = id;
        this.cartPaymentBillingInfoId = cartPaymentBillingInfoId;
        this.cartPaymentPaymentMethod = cartPaymentPaymentMethod;
        this.cartPaymentBillingRecordId = cartPaymentBillingRecordId;
        this.cartPaymentCreditCardId = cartPaymentCreditCardId;
        this.cartPaymentTdFinancingId = cartPaymentTdFinancingId;
        this.cartPaymentCartPayPalID = cartPaymentCartPayPalID;
        this.cartPaymentBillingRecordAccountProviderId = cartPaymentBillingRecordAccountProviderId;
        this.cartPaymentSamsungPayPayload = cartPaymentSamsungPayPayload;
    }

    /**
     * Leaves every field null, including the session, so the entity starts detached.
     */
    public CartPayment() {
    }

    public CartPayment(Long id) {
        this.id = id;
    }

    /**
     * Caches this entity's own DAO from the session; passing null detaches it, so later relation
     * getters and delete/refresh/update throw DaoException.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getCartPaymentDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getCartPaymentBillingInfoId() {
        return this.cartPaymentBillingInfoId;
    }

    public void setCartPaymentBillingInfoId(Long cartPaymentBillingInfoId) {
        this.cartPaymentBillingInfoId = cartPaymentBillingInfoId;
    }

    public String getCartPaymentPaymentMethod() {
        return this.cartPaymentPaymentMethod;
    }

    public void setCartPaymentPaymentMethod(String cartPaymentPaymentMethod) {
        this.cartPaymentPaymentMethod = cartPaymentPaymentMethod;
    }

    public String getCartPaymentBillingRecordId() {
        return this.cartPaymentBillingRecordId;
    }

    public void setCartPaymentBillingRecordId(String cartPaymentBillingRecordId) {
        this.cartPaymentBillingRecordId = cartPaymentBillingRecordId;
    }

    public Long getCartPaymentCreditCardId() {
        return this.cartPaymentCreditCardId;
    }

    public void setCartPaymentCreditCardId(Long cartPaymentCreditCardId) {
        this.cartPaymentCreditCardId = cartPaymentCreditCardId;
    }

    public Long getCartPaymentTdFinancingId() {
        return this.cartPaymentTdFinancingId;
    }

    public void setCartPaymentTdFinancingId(Long cartPaymentTdFinancingId) {
        this.cartPaymentTdFinancingId = cartPaymentTdFinancingId;
    }

    public Long getCartPaymentCartPayPalID() {
        return this.cartPaymentCartPayPalID;
    }

    public void setCartPaymentCartPayPalID(Long cartPaymentCartPayPalID) {
        this.cartPaymentCartPayPalID = cartPaymentCartPayPalID;
    }

    public String getCartPaymentBillingRecordAccountProviderId() {
        return this.cartPaymentBillingRecordAccountProviderId;
    }

    public void setCartPaymentBillingRecordAccountProviderId(String cartPaymentBillingRecordAccountProviderId) {
        this.cartPaymentBillingRecordAccountProviderId = cartPaymentBillingRecordAccountProviderId;
    }

    public Long getCartPaymentSamsungPayPayload() {
        return this.cartPaymentSamsungPayPayload;
    }

    public void setCartPaymentSamsungPayPayload(Long cartPaymentSamsungPayPayload) {
        this.cartPaymentSamsungPayPayload = cartPaymentSamsungPayPayload;
    }

    public SamsungPayPayload getSamsungPayPayload() {
        // Reads the key once so that the comparison, the load and the stored resolved key all use
        // the same value.
        Long __key = this.cartPaymentSamsungPayPayload;
        // Reloads when never resolved or when the key changed, e.g. resolved for 7 and then
        // setCartPaymentSamsungPayPayload(9) gives a mismatch and load(9).
        if (samsungPayPayload__resolvedKey == null || !samsungPayPayload__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SamsungPayPayloadDao targetDao = daoSession.getSamsungPayPayloadDao();
            // Loads outside the lock; the result can be null if no row has that key.
            SamsungPayPayload samsungPayPayloadNew = targetDao.load(__key);
            // Assigns object and resolved key as a pair under the same monitor the setter uses, so
            // readers of the pair see them match.
            synchronized (this) {
                samsungPayPayload = samsungPayPayloadNew;
                samsungPayPayload__resolvedKey = __key;
            }
        }
        return samsungPayPayload;
    }

    /**
     * Changes only this object in memory; the new foreign key reaches the database only through
     * update() or a DAO write.
     */
    public void setSamsungPayPayload(SamsungPayPayload samsungPayPayload) {
        synchronized (this) {
            this.samsungPayPayload = samsungPayPayload;
            // A null object clears the foreign key; otherwise the key is the related object's id,
            // which is null if that object has no id yet.
            cartPaymentSamsungPayPayload = samsungPayPayload == null ? null : samsungPayPayload.getId();
            // Marks the new object as resolved so the next getSamsungPayPayload returns it without
            // a lookup.
            samsungPayPayload__resolvedKey = cartPaymentSamsungPayPayload;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public BillingInfo getBillingInfo() {
        // Same lazy pattern as getSamsungPayPayload, keyed by cartPaymentBillingInfoId; it reloads
        // whenever that key changes, not just on first access.
        Long __key = this.cartPaymentBillingInfoId;
        if (billingInfo__resolvedKey == null || !billingInfo__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BillingInfoDao targetDao = daoSession.getBillingInfoDao();
            BillingInfo billingInfoNew = targetDao.load(__key);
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
            // Keeps the stored foreign key in step with the object just set.
            cartPaymentBillingInfoId = billingInfo == null ? null : billingInfo.getId();
            billingInfo__resolvedKey = cartPaymentBillingInfoId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CartCreditCard getCartCreditCard() {
        // Same lazy pattern, keyed by cartPaymentCreditCardId.
        Long __key = this.cartPaymentCreditCardId;
        if (cartCreditCard__resolvedKey == null || !cartCreditCard__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CartCreditCardDao targetDao = daoSession.getCartCreditCardDao();
            CartCreditCard cartCreditCardNew = targetDao.load(__key);
            synchronized (this) {
                cartCreditCard = cartCreditCardNew;
                cartCreditCard__resolvedKey = __key;
            }
        }
        return cartCreditCard;
    }

    public void setCartCreditCard(CartCreditCard cartCreditCard) {
        synchronized (this) {
            this.cartCreditCard = cartCreditCard;
            // Null clears the credit card key; otherwise it copies the card's id.
            cartPaymentCreditCardId = cartCreditCard == null ? null : cartCreditCard.getId();
            cartCreditCard__resolvedKey = cartPaymentCreditCardId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CartTdFinancing getCartTdFinancing() {
        // Same lazy pattern, keyed by cartPaymentTdFinancingId.
        Long __key = this.cartPaymentTdFinancingId;
        if (cartTdFinancing__resolvedKey == null || !cartTdFinancing__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CartTdFinancingDao targetDao = daoSession.getCartTdFinancingDao();
            CartTdFinancing cartTdFinancingNew = targetDao.load(__key);
            synchronized (this) {
                cartTdFinancing = cartTdFinancingNew;
                cartTdFinancing__resolvedKey = __key;
            }
        }
        return cartTdFinancing;
    }

    public void setCartTdFinancing(CartTdFinancing cartTdFinancing) {
        synchronized (this) {
            this.cartTdFinancing = cartTdFinancing;
            // Null clears the financing key; otherwise it copies the financing entity's id.
            cartPaymentTdFinancingId = cartTdFinancing == null ? null : cartTdFinancing.getId();
            cartTdFinancing__resolvedKey = cartPaymentTdFinancingId;
        }
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public CartPayPal getCartPayPal() {
        // Same lazy pattern, keyed by cartPaymentCartPayPalID.
        Long __key = this.cartPaymentCartPayPalID;
        if (cartPayPal__resolvedKey == null || !cartPayPal__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CartPayPalDao targetDao = daoSession.getCartPayPalDao();
            CartPayPal cartPayPalNew = targetDao.load(__key);
            synchronized (this) {
                cartPayPal = cartPayPalNew;
                cartPayPal__resolvedKey = __key;
            }
        }
        return cartPayPal;
    }

    public void setCartPayPal(CartPayPal cartPayPal) {
        synchronized (this) {
            this.cartPayPal = cartPayPal;
            // Null clears the PayPal key; otherwise it copies the PayPal entity's id.
            cartPaymentCartPayPalID = cartPayPal == null ? null : cartPayPal.getId();
            cartPayPal__resolvedKey = cartPaymentCartPayPalID;
        }
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context.
     */
    public void delete() {
        // myDao is null when __setDaoSession was never called or was called with null.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Removes this entity's row through its DAO; the object's fields are left as they were.
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads column values into this object; any foreign key that changed makes the matching
        // relation getter reload next time.
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Writes the current column values, including foreign keys set through the relation
        // setters.
        myDao.update(this);
    }

}
