/*
 * Holds one shopping cart row as a greenDAO entity: its plain columns, foreign-key columns
 * pointing at rows of other tables, and cached objects for those rows. After a DaoSession is
 * attached through __setDaoSession, each to-one getter loads its target through that session's DAO
 * by the matching key column and caches it until the key changes. Each to-many getter queries
 * child rows by this cart's id once and keeps the list until the matching reset method clears it.
 * Relation setters write the key column and the cache together, delete, update and refresh hand
 * the whole entity to the cart's own DAO, and three static helpers pick a finance plan by type
 * from a list.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import com.samsung.ecom.net.ecom.api.model.EcomFinancePlan;
import com.sec.android.milksdk.core.db.model.DBEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;

/**
 * Every column field is a boxed type, so a column that was never set reads back as null rather
 * than zero or false, and callers that unbox a getter's result must allow for that.
 */
public class ShoppingCart2 extends DBEntity {

    /**
     * Primary key; each to-many getter passes it to its child query, so a cached list reflects the
     * id the cart had when that list was first fetched.
     */
    private Long id;
    private String shoppingCart2CartId;
    /**
     * This and the key columns below each feed one to-one getter, which compares the column with
     * its own resolved key; changing a column through its plain setter therefore makes the next
     * relation get reload from the database.
     */
    private Long shoppingCart2PurchaseFlowId;
    private Long shoppingCart2PriceSummaryId;
    /**
     * Key of the BillingInfo row returned by getShippingInfoPayload, loaded through
     * BillingInfoDao, not a table named after shipping info.
     */
    private Long shoppingCart2ShippingInfoId;
    private Long shoppingCart2ShippingMethodId;
    private Long shoppingCart2PaymentId;
    private Long shoppingCart2CurrencyConversionId;
    private Long shoppingCart2ShoppingCartOptionsId;
    private String shoppingCart2Status;
    private Boolean shoppingCart2IsSupCart;
    private Integer shoppingCart2TotalRewardPoints;
    private String shoppingCart2DiscountApplied;
    private String postalCode;
    /**
     * Read through both getIsFinancingApplied and isFinancingApplied, which return this same
     * field.
     */
    private Boolean isFinancingApplied;
    private String poId;
    private String schemaVersion;
    /**
     * Key of the FinancePlan returned by getAppliedPlan; it points into the same table as
     * applicableFinancePlans, but that list is found by a query on this cart's id instead.
     */
    private Long appliedPlanId;
    /**
     * Key column read by getSamsungFinance; unlike most key columns it has no shoppingCart2
     * prefix.
     */
    private Long samsungFinanceId;
    private Boolean isTcsApplicable;
    private Boolean isGstApplicable;

    /**
     * Used to resolve relations
     */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient ShoppingCart2Dao myDao;

    /**
     * Cached BillingInfo for shoppingCart2ShippingInfoId; it stays null until the first successful
     * get or set.
     */
    private BillingInfo ShippingInfoPayload;
    /**
     * Key the cached ShippingInfoPayload was last loaded or set for; transient, so it is kept out
     * of the stored columns, and null means nothing counts as resolved yet.
     */
    private transient Long ShippingInfoPayload__resolvedKey;

    private PriceSummary priceSummary;
    private transient Long priceSummary__resolvedKey;


    private PurchaseFlow purchaseFlow;
    private transient Long purchaseFlow__resolvedKey;

    private ShippingMethod shippingMethod;
    private transient Long shippingMethod__resolvedKey;

    private CartPayment cartPayment;
    private transient Long cartPayment__resolvedKey;

    /**
     * Cache for the SamsungFinance relation, paired with samsungFinance__resolvedKey in the same
     * way as the other to-one caches.
     */
    private SamsungFinance samsungFinance;
    private transient Long samsungFinance__resolvedKey;

    /**
     * Cached applied plan for appliedPlanId, independent of any plan inside the
     * applicableFinancePlans list.
     */
    private FinancePlan appliedPlan;
    private transient Long appliedPlan__resolvedKey;

    private ShoppingCartOptions options;
    private transient Long options__resolvedKey;

    private CurrencyConversionInfo currencyConversionInfo;
    private transient Long currencyConversionInfo__resolvedKey;

    /**
     * Cache for getPromoCodesList; null means the next call queries the PromoCodes rows for this
     * cart's id.
     */
    private List<PromoCodes> promoCodesList;

    /**
     * Fills only the column fields, in declaration order; relation caches, resolved keys and the
     * session stay null, so every relation getter that needs a load throws DaoException until
     * __setDaoSession attaches a session.
     */
    public ShoppingCart2(Long id, String shoppingCart2CartId, Long shoppingCart2PurchaseFlowId, Long shoppingCart2PriceSummaryId, Long shoppingCart2ShippingInfoId, Long shoppingCart2ShippingMethodId, Long shoppingCart2PaymentId, Long shoppingCart2CurrencyConversionId, Long shoppingCart2ShoppingCartOptionsId, String shoppingCart2Status, Boolean shoppingCart2IsSupCart, Integer shoppingCart2TotalRewardPoints, String shoppingCart2DiscountApplied, String postalCode, Boolean isFinancingApplied, String poId, String schemaVersion, Long appliedPlanId, Long samsungFinanceId, Boolean isTcsApplicable, Boolean isGstApplicable) {
        this.id = id;
        this.shoppingCart2CartId = shoppingCart2CartId;
        this.shoppingCart2PurchaseFlowId = shoppingCart2PurchaseFlowId;
        this.shoppingCart2PriceSummaryId = shoppingCart2PriceSummaryId;
        this.shoppingCart2ShippingInfoId = shoppingCart2ShippingInfoId;
        this.shoppingCart2ShippingMethodId = shoppingCart2ShippingMethodId;
        this.shoppingCart2PaymentId = shoppingCart2PaymentId;
        this.shoppingCart2CurrencyConversionId = shoppingCart2CurrencyConversionId;
        this.shoppingCart2ShoppingCartOptionsId = shoppingCart2ShoppingCartOptionsId;
        this.shoppingCart2Status = shoppingCart2Status;
        this.shoppingCart2IsSupCart = shoppingCart2IsSupCart;
        this.shoppingCart2TotalRewardPoints = shoppingCart2TotalRewardPoints;
        this.shoppingCart2DiscountApplied = shoppingCart2DiscountApplied;
        this.postalCode = postalCode;
        this.isFinancingApplied = isFinancingApplied;
        this.poId = poId;
        this.schemaVersion = schemaVersion;
        this.appliedPlanId = appliedPlanId;
        this.samsungFinanceId = samsungFinanceId;
        this.isTcsApplicable = isTcsApplicable;
        this.isGstApplicable = isGstApplicable;
    }

    /**
     * Leaves every field null; the cart is detached until a session is attached.
     */
    public ShoppingCart2() {
    }

    /**
     * convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}
     */
    public void delete() {
        // myDao is set only by __setDaoSession, so a cart built by hand and never attached fails
        // here with DaoException instead of a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getShoppingCart2CartId() {
        return shoppingCart2CartId;
    }

    public void setShoppingCart2CartId(String shoppingCart2CartId) {
        this.shoppingCart2CartId = shoppingCart2CartId;
    }

    public Long getShoppingCart2PurchaseFlowId() {
        return shoppingCart2PurchaseFlowId;
    }

    public void setShoppingCart2PurchaseFlowId(Long shoppingCart2PurchaseFlowId) {
        this.shoppingCart2PurchaseFlowId = shoppingCart2PurchaseFlowId;
    }

    public Long getShoppingCart2PriceSummaryId() {
        return shoppingCart2PriceSummaryId;
    }

    public void setShoppingCart2PriceSummaryId(Long shoppingCart2PriceSummaryId) {
        this.shoppingCart2PriceSummaryId = shoppingCart2PriceSummaryId;
    }

    public Long getShoppingCart2ShippingInfoId() {
        return shoppingCart2ShippingInfoId;
    }

    public void setShoppingCart2ShippingInfoId(Long shoppingCart2ShippingInfoId) {
        this.shoppingCart2ShippingInfoId = shoppingCart2ShippingInfoId;
    }

    public Long getShoppingCart2ShippingMethodId() {
        return shoppingCart2ShippingMethodId;
    }

    public void setShoppingCart2ShippingMethodId(Long shoppingCart2ShippingMethodId) {
        this.shoppingCart2ShippingMethodId = shoppingCart2ShippingMethodId;
    }

    public Long getShoppingCart2PaymentId() {
        return shoppingCart2PaymentId;
    }

    public void setShoppingCart2PaymentId(Long shoppingCart2PaymentId) {
        this.shoppingCart2PaymentId = shoppingCart2PaymentId;
    }

    public Long getShoppingCart2CurrencyConversionId() {
        return shoppingCart2CurrencyConversionId;
    }

    public void setShoppingCart2CurrencyConversionId(Long shoppingCart2CurrencyConversionId) {
        this.shoppingCart2CurrencyConversionId = shoppingCart2CurrencyConversionId;
    }

    public Long getShoppingCart2ShoppingCartOptionsId() {
        return shoppingCart2ShoppingCartOptionsId;
    }

    public void setShoppingCart2ShoppingCartOptionsId(Long shoppingCart2ShoppingCartOptionsId) {
        this.shoppingCart2ShoppingCartOptionsId = shoppingCart2ShoppingCartOptionsId;
    }

    public String getShoppingCart2Status() {
        return shoppingCart2Status;
    }

    public void setShoppingCart2Status(String shoppingCart2Status) {
        this.shoppingCart2Status = shoppingCart2Status;
    }

    public Boolean getShoppingCart2IsSupCart() {
        return shoppingCart2IsSupCart;
    }

    public void setShoppingCart2IsSupCart(Boolean shoppingCart2IsSupCart) {
        this.shoppingCart2IsSupCart = shoppingCart2IsSupCart;
    }

    public Integer getShoppingCart2TotalRewardPoints() {
        return shoppingCart2TotalRewardPoints;
    }

    public void setShoppingCart2TotalRewardPoints(Integer shoppingCart2TotalRewardPoints) {
        this.shoppingCart2TotalRewardPoints = shoppingCart2TotalRewardPoints;
    }

    public String getShoppingCart2DiscountApplied() {
        return shoppingCart2DiscountApplied;
    }

    public void setShoppingCart2DiscountApplied(String shoppingCart2DiscountApplied) {
        this.shoppingCart2DiscountApplied = shoppingCart2DiscountApplied;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Returns the same field as isFinancingApplied(); both give the boxed value, so unboxing a
     * never-set column throws a NullPointerException.
     */
    public Boolean getIsFinancingApplied() {
        return isFinancingApplied;
    }

    public Boolean isFinancingApplied() {
        return isFinancingApplied;
    }

    public void setIsFinancingApplied(Boolean isFinancingApplied) {
        this.isFinancingApplied = isFinancingApplied;
    }

    public String getPoId() {
        return poId;
    }

    public void setPoId(String poId) {
        this.poId = poId;
    }

    public String getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(String schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public Long getAppliedPlanId() {
        return appliedPlanId;
    }

    public void setAppliedPlanId(Long appliedPlanId) {
        this.appliedPlanId = appliedPlanId;
    }

    public Long getSamsungFinanceId() {
        return samsungFinanceId;
    }

    public void setSamsungFinanceId(Long samsungFinanceId) {
        this.samsungFinanceId = samsungFinanceId;
    }

    public Boolean getIsTcsApplicable() {
        return isTcsApplicable;
    }

    /**
     * Same field as getIsTcsApplicable; it may return null.
     */
    public Boolean isTcsApplicable() {
        return isTcsApplicable;
    }

    public void setIsTcsApplicable(Boolean isTcsApplicable) {
        this.isTcsApplicable = isTcsApplicable;
    }

    public Boolean getIsGstApplicable() {
        return isGstApplicable;
    }

    public void setIsGstApplicable(Boolean isGstApplicable) {
        this.isGstApplicable = isGstApplicable;
    }

    /**
     * Same field as getIsGstApplicable; it may return null.
     */
    public Boolean isGstApplicable() {
        return isGstApplicable;
    }

    /** To-one relationship, resolved on first access. */
    public BillingInfo getShippingInfoPayload() {
        // Reads the current key column first, then loads only when nothing is resolved or the
        // resolved key differs. Example: after a load for key 7 the resolved key is 7;
        // setShoppingCart2ShippingInfoId(9) makes the next call fetch row 9. A null key never
        // counts as resolved, so each call with a null key reaches the DAO again.
        Long __key = this.shoppingCart2ShippingInfoId;
        if (ShippingInfoPayload__resolvedKey == null || !ShippingInfoPayload__resolvedKey.equals(__key)) {
            // The session is checked only when a load is needed, so a detached cart still returns
            // an object that was cached or set earlier for the same key.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BillingInfoDao targetDao = daoSession.getBillingInfoDao();
            // The DAO load runs outside the lock; only the write of the object and its key is
            // synchronized, so the two are stored as a pair.
            BillingInfo ShippingInfoPayloadNew = targetDao.load(__key);
            synchronized (this) {
                ShippingInfoPayload = ShippingInfoPayloadNew;
                ShippingInfoPayload__resolvedKey = __key;
            }
        }
        return ShippingInfoPayload;
    }

    /**
     * Keeps cache, key column and resolved key in step, so the next get returns this object
     * without a load.
     */
    public void setShippingInfoPayload(BillingInfo ShippingInfoPayload) {
        synchronized (this) {
            this.ShippingInfoPayload = ShippingInfoPayload;
            // If the given entity has no id yet, the key column and resolved key both become null,
            // so the next get goes back to the DAO instead of returning this object.
            shoppingCart2ShippingInfoId = ShippingInfoPayload == null ? null : ShippingInfoPayload.getId();
            ShippingInfoPayload__resolvedKey = shoppingCart2ShippingInfoId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PriceSummary getPriceSummary() {
        // Same lazy scheme as getShippingInfoPayload, keyed by shoppingCart2PriceSummaryId and
        // loaded through PriceSummaryDao.
        Long __key = this.shoppingCart2PriceSummaryId;
        if (priceSummary__resolvedKey == null || !priceSummary__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PriceSummaryDao targetDao = daoSession.getPriceSummaryDao();
            PriceSummary priceSummaryNew = targetDao.load(__key);
            synchronized (this) {
                priceSummary = priceSummaryNew;
                priceSummary__resolvedKey = __key;
            }
        }
        return priceSummary;
    }

    /**
     * Writes the PriceSummary, its id as key column and that id as resolved key under one lock.
     */
    public void setPriceSummary(PriceSummary priceSummary) {
        synchronized (this) {
            this.priceSummary = priceSummary;
            shoppingCart2PriceSummaryId = priceSummary == null ? null : priceSummary.getId();
            priceSummary__resolvedKey = shoppingCart2PriceSummaryId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public PurchaseFlow getPurchaseFlow() {
        // Same lazy scheme, keyed by shoppingCart2PurchaseFlowId and loaded through
        // PurchaseFlowDao.
        Long __key = this.shoppingCart2PurchaseFlowId;
        if (purchaseFlow__resolvedKey == null || !purchaseFlow__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PurchaseFlowDao targetDao = daoSession.getPurchaseFlowDao();
            PurchaseFlow purchaseFlowNew = targetDao.load(__key);
            synchronized (this) {
                purchaseFlow = purchaseFlowNew;
                purchaseFlow__resolvedKey = __key;
            }
        }
        return purchaseFlow;
    }

    public void setPurchaseFlow(PurchaseFlow purchaseFlow) {
        synchronized (this) {
            this.purchaseFlow = purchaseFlow;
            shoppingCart2PurchaseFlowId = purchaseFlow == null ? null : purchaseFlow.getId();
            purchaseFlow__resolvedKey = shoppingCart2PurchaseFlowId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ShippingMethod getShippingMethod() {
        // Same lazy scheme, keyed by shoppingCart2ShippingMethodId and loaded through
        // ShippingMethodDao.
        Long __key = this.shoppingCart2ShippingMethodId;
        if (shippingMethod__resolvedKey == null || !shippingMethod__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShippingMethodDao targetDao = daoSession.getShippingMethodDao();
            ShippingMethod shippingMethodNew = targetDao.load(__key);
            synchronized (this) {
                shippingMethod = shippingMethodNew;
                shippingMethod__resolvedKey = __key;
            }
        }
        return shippingMethod;
    }

    public void setShippingMethod(ShippingMethod shippingMethod) {
        synchronized (this) {
            this.shippingMethod = shippingMethod;
            shoppingCart2ShippingMethodId = shippingMethod == null ? null : shippingMethod.getId();
            shippingMethod__resolvedKey = shoppingCart2ShippingMethodId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CartPayment getCartPayment() {
        // Same lazy scheme, keyed by shoppingCart2PaymentId and loaded through CartPaymentDao.
        Long __key = this.shoppingCart2PaymentId;
        if (cartPayment__resolvedKey == null || !cartPayment__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CartPaymentDao targetDao = daoSession.getCartPaymentDao();
            CartPayment cartPaymentNew = targetDao.load(__key);
            synchronized (this) {
                cartPayment = cartPaymentNew;
                cartPayment__resolvedKey = __key;
            }
        }
        return cartPayment;
    }

    public void setCartPayment(CartPayment cartPayment) {
        synchronized (this) {
            this.cartPayment = cartPayment;
            shoppingCart2PaymentId = cartPayment == null ? null : cartPayment.getId();
            cartPayment__resolvedKey = shoppingCart2PaymentId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public SamsungFinance getSamsungFinance() {
        // Same lazy scheme, keyed by samsungFinanceId and loaded through SamsungFinanceDao.
        Long __key = this.samsungFinanceId;
        if (samsungFinance__resolvedKey == null || !samsungFinance__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SamsungFinanceDao targetDao = daoSession.getSamsungFinanceDao();
            SamsungFinance samsungFinanceNew = targetDao.load(__key);
            synchronized (this) {
                samsungFinance = samsungFinanceNew;
                samsungFinance__resolvedKey = __key;
            }
        }
        return samsungFinance;
    }

    public void setSamsungFinance(SamsungFinance samsungFinance) {
        synchronized (this) {
            this.samsungFinance = samsungFinance;
            samsungFinanceId = samsungFinance == null ? null : samsungFinance.getId();
            samsungFinance__resolvedKey = samsungFinanceId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public FinancePlan getAppliedPlan() {
        // Same lazy scheme, keyed by appliedPlanId and loaded through FinancePlanDao, the DAO also
        // used for applicableFinancePlans.
        Long __key = this.appliedPlanId;
        if (appliedPlan__resolvedKey == null || !appliedPlan__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FinancePlanDao targetDao = daoSession.getFinancePlanDao();
            FinancePlan appliedPlanNew = targetDao.load(__key);
            synchronized (this) {
                appliedPlan = appliedPlanNew;
                appliedPlan__resolvedKey = __key;
            }
        }
        return appliedPlan;
    }

    public void setAppliedPlan(FinancePlan appliedPlan) {
        synchronized (this) {
            this.appliedPlan = appliedPlan;
            appliedPlanId = appliedPlan == null ? null : appliedPlan.getId();
            appliedPlan__resolvedKey = appliedPlanId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ShoppingCartOptions getOptions() {
        // Same lazy scheme, keyed by shoppingCart2ShoppingCartOptionsId and loaded through
        // ShoppingCartOptionsDao.
        Long __key = this.shoppingCart2ShoppingCartOptionsId;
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
            shoppingCart2ShoppingCartOptionsId = options == null ? null : options.getId();
            options__resolvedKey = shoppingCart2ShoppingCartOptionsId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public CurrencyConversionInfo getCurrencyConversionInfo() {
        // Same lazy scheme, keyed by shoppingCart2CurrencyConversionId and loaded through
        // CurrencyConversionInfoDao.
        Long __key = this.shoppingCart2CurrencyConversionId;
        if (currencyConversionInfo__resolvedKey == null || !currencyConversionInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CurrencyConversionInfoDao targetDao = daoSession.getCurrencyConversionInfoDao();
            CurrencyConversionInfo currencyConversionInfoNew = targetDao.load(__key);
            synchronized (this) {
                currencyConversionInfo = currencyConversionInfoNew;
                currencyConversionInfo__resolvedKey = __key;
            }
        }
        return currencyConversionInfo;
    }

    public void setCurrencyConversionInfo(CurrencyConversionInfo currencyConversionInfo) {
        synchronized (this) {
            this.currencyConversionInfo = currencyConversionInfo;
            shoppingCart2CurrencyConversionId = currencyConversionInfo == null ? null : currencyConversionInfo.getId();
            currencyConversionInfo__resolvedKey = shoppingCart2CurrencyConversionId;
        }
    }

    /**
     * Cache for getChosenOfferList; null means not queried yet, and only resetChosenOfferList sets
     * it back to null.
     */
    private List<ShoppingCartOffer> chosenOfferList;

    public List<ShoppingCartOffer> getChosenOfferList() {

        // Once a list is stored, later calls return it without querying, even if the id or the
        // offer rows have changed since.
        if (chosenOfferList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShoppingCartOfferDao targetDao = daoSession.getShoppingCartOfferDao();
            List<ShoppingCartOffer> chosenOfferListNew = targetDao._queryShoppingCart2_ChosenOfferList(id);
            // Second null check under the lock: if another thread stored a list while this one was
            // querying, the first stored list is kept and this result is dropped.
            synchronized (this) {
                if (chosenOfferList == null) {
                    chosenOfferList = chosenOfferListNew;
                }
            }

        }
        return chosenOfferList;
    }

    /**
     * Clears the cache only, under the same lock as the getter's store step; the next
     * getChosenOfferList call queries the rows again.
     */
    public synchronized void resetChosenOfferList() {
        chosenOfferList = null;
    }

    /**
     * Same query-once scheme as getChosenOfferList, reading PromoCodes rows through PromoCodesDao.
     */
    public List<PromoCodes> getPromoCodesList() {

        if (promoCodesList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PromoCodesDao targetDao = daoSession.getPromoCodesDao();
            List<PromoCodes> promoCodesListNew = targetDao._queryShoppingCart2_PromoCodesList(id);

            synchronized (this) {
                if (promoCodesList == null) {
                    promoCodesList = promoCodesListNew;
                }
            }
        }
        return promoCodesList;
    }

    /**
     * Makes the next getPromoCodesList call query again.
     */
    public synchronized void resetPromoCodesList() {
        promoCodesList = null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     */
    public void update() {
        // Needs an attached session like delete; writes all column fields, including key columns
        // changed through relation setters.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     */
    public void refresh() {
        // Goes through the cart's own DAO; the to-many list caches are cleared only by their reset
        // methods.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        // Relation getters use this session, and delete, update and refresh use the DAO taken from
        // it, so it must be called before any of them.
        this.daoSession = daoSession;
        // Passing null detaches both; later loads and DAO calls throw DaoException, while values
        // already cached can still be read.
        myDao = daoSession != null ? daoSession.getShoppingCart2Dao() : null;
    }

    /**
     * Cache for getLineItemFinancePlan; null means not queried yet.
     */
    private List<LineItemFinancePlan> lineItemFinancePlan;

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLineItemFinancePlan() {
        lineItemFinancePlan = null;
    }

    /**
     * Same query-once scheme, reading LineItemFinancePlan rows for this cart's id;
     * resetLineItemFinancePlan forces a new query.
     */
    public List<LineItemFinancePlan> getLineItemFinancePlan() {
        if (lineItemFinancePlan == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LineItemFinancePlanDao targetDao = daoSession.getLineItemFinancePlanDao();
            List<LineItemFinancePlan> LineItemFinancePlanNew = targetDao._queryShoppingCart2_LineItemFinancePlan(id);
            synchronized (this) {
                if (lineItemFinancePlan == null) {
                    lineItemFinancePlan = LineItemFinancePlanNew;
                }
            }
        }
        return lineItemFinancePlan;
    }
    /**
     * Cache for getShippingOptions; null means not queried yet.
     */
    private List<ShippingOption> shippingOptions;

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetShippingOptions() {
        shippingOptions = null;
    }

    /**
     * Same query-once scheme, reading ShippingOption rows through ShippingOptionDao.
     */
    public List<ShippingOption> getShippingOptions() {
        if (shippingOptions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShippingOptionDao targetDao = daoSession.getShippingOptionDao();
            List<ShippingOption> ShippingOptionsNew = targetDao._queryShoppingCart2_ShippingOptions(id);
            synchronized (this) {
                if (shippingOptions == null) {
                    shippingOptions = ShippingOptionsNew;
                }
            }
        }
        return shippingOptions;
    }
    /**
     * Cache for getApplicablePaymentMethodsList; null means not queried yet.
     */
    private List<ApplicablePaymentMethods> applicablePaymentMethodsList;

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetApplicablePaymentMethodsList() {
        applicablePaymentMethodsList = null;
    }

    /**
     * Same query-once scheme, reading ApplicablePaymentMethods rows for this cart's id.
     */
    public List<ApplicablePaymentMethods> getApplicablePaymentMethodsList() {
        if (applicablePaymentMethodsList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ApplicablePaymentMethodsDao targetDao = daoSession.getApplicablePaymentMethodsDao();
            List<ApplicablePaymentMethods> ApplicablePaymentMethodsNew = targetDao._queryShoppingCart2_ApplicablePaymentMethodsList(id);
            synchronized (this) {
                if (applicablePaymentMethodsList == null) {
                    applicablePaymentMethodsList = ApplicablePaymentMethodsNew;
                }
            }

        }
        return applicablePaymentMethodsList;
    }

    /**
     * Plans found by a query on this cart's id; the static helpers below can pick one plan from
     * such a list by type.
     */
    private List<FinancePlan> applicableFinancePlans;

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetApplicableFinancePlans() {
        applicableFinancePlans = null;
    }

    /**
     * Same query-once scheme through FinancePlanDao; the list is separate from the appliedPlan
     * cache.
     */
    public List<FinancePlan> getApplicableFinancePlans() {
        if (applicableFinancePlans == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            FinancePlanDao targetDao = daoSession.getFinancePlanDao();
            List<FinancePlan> FinancePlanNew = targetDao._queryShoppingCart2_ApplicableFinancePlans(id);
            synchronized (this) {
                if (applicableFinancePlans == null) {
                    applicableFinancePlans = FinancePlanNew;
                }
            }

        }
        return applicableFinancePlans;
    }

    /**
     * Cache for getCompositeCartLineItemList; null means not queried yet.
     */
    private List<CompositeCartLineItem> compositeCartLineItemList;

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCompositeCartLineItemList() {
        compositeCartLineItemList = null;
    }

    /**
     * Same query-once scheme, reading CompositeCartLineItem rows through CompositeCartLineItemDao.
     */
    public List<CompositeCartLineItem> getCompositeCartLineItemList() {
        if (compositeCartLineItemList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            CompositeCartLineItemDao targetDao = daoSession.getCompositeCartLineItemDao();
            List<CompositeCartLineItem> CompositeCartLineItemNew = targetDao._queryShoppingCart2_CompositeCartLineItemList(id);
            synchronized (this) {
                if (compositeCartLineItemList == null) {
                    compositeCartLineItemList = CompositeCartLineItemNew;
                }
            }

        }
        return compositeCartLineItemList;
    }

    // Prefers a deferred plan; falls back to the first EIP plan if no deferred one exists.
    public static FinancePlan getFinancePlan(List<FinancePlan> plans) {
        // Null list or no matching plan leaves this null.
        FinancePlan result = null;

        if (plans != null) {
            for (FinancePlan item : plans) {
                // A DEFFERED plan wins when nothing is chosen or only an EIP plan is; an EIP plan
                // is taken only when nothing is chosen. Example: for [EIP a, DEFFERED b, DEFFERED
                // c], a is taken, b replaces it, and c is ignored because the result is already
                // deferred, so b is returned. Types are compared as constant value first, so a
                // plan with a null type never matches.
                if ((EcomFinancePlan.Type.DEFFERED.getValue().equals(item.getFinancePlanType()) && (result == null || EcomFinancePlan.Type.EIP.getValue().equals(result.getFinancePlanType())))
                        || (EcomFinancePlan.Type.EIP.getValue().equals(item.getFinancePlanType()) && result == null)) {
                    result = item;
                }
            }
        }

        return result;
    }

    /**
     * Returns the first plan whose type equals the EIP value, or null for a null list or no match.
     */
    public static FinancePlan getEIPFinancePlan(List<FinancePlan> plans) {
        if (plans != null) {
            for (FinancePlan item : plans) {
                if (EcomFinancePlan.Type.EIP.getValue().equals(item.getFinancePlanType())) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first plan whose type equals the DEFFERED value, or null for a null list or no
     * match.
     */
    public static FinancePlan getDeferredFinancePlan(List<FinancePlan> plans) {
        if (plans != null) {
            for (FinancePlan item : plans) {
                if (EcomFinancePlan.Type.DEFFERED.getValue().equals(item.getFinancePlanType())) {
                    return item;
                }
            }
        }

        return null;
    }

}
