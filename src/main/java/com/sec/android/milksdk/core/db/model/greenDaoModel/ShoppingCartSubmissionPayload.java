/*
 * Holds one submitted shopping cart as a greenDAO entity. Plain columns and foreign-key ids sit in
 * fields, and related rows are fetched through the attached DaoSession only when a getter asks for
 * them. To-one relations are loaded by key and cached beside a matching "__resolvedKey" field, so
 * a changed key forces a reload. To-many lists are queried by this entity's id and cached until
 * the matching reset method clears them. Relation getters throw DaoException when they must load
 * and no session is attached, and delete, refresh and update throw without a DAO. hasHAProduct,
 * hasLineItem, isDeliverable and isReschedulable scan the line items, taking per-unit statuses
 * from ProductFamilyUtils and the detailed status relation.
 */
package com.sec.android.milksdk.core.db.model.greenDaoModel;

import android.text.TextUtils;

import com.sec.android.milksdk.core.db.model.DBEntity;
import com.sec.android.milksdk.core.util.ProductFamilyUtils;

import java.util.List;

import org.greenrobot.greendao.DaoException;

public class ShoppingCartSubmissionPayload extends DBEntity
{
    /**
     * Primary key. Every to-many getter passes it to its query, so a list read before the id is
     * set is queried with null and then stays cached until it is reset.
     */
    private Long id;

    /**
     * Cached to-many result. Null means not loaded yet, not an empty relation, and getCancelList
     * fills it on demand. The other list fields below follow the same rule.
     */
    private List<OrderLineItemCancellationInfo> cancelList;

    private List<LineItemCarrierInfo> carrierInfo;

    /**
     * Cached to-one object paired with the PaymentId key below. getCartPayment reloads it whenever
     * PaymentId no longer matches cartPayment__resolvedKey.
     */
    private CartPayment cartPayment;

    private Long PaymentId;

    private List<ShoppingCartOffer> chosenOfferList;

    /**
     * Loaded by the key CostId, and setPriceSummary writes its id back into CostId.
     */
    private PriceSummary priceSummary;

    private Long CostId;

    private List<DeviceInfo> deviceInfos;

    private List<OrderLineItemShipmentInfo> fufillList;

    private List<OrderCompositeCartLineItem> lineItems;

    /**
     * Loaded through orderShoppingCartOptionsId. getDeliveryDate reads the requested delivery date
     * from it.
     */
    private ShoppingCartOptions options;

    private Long orderShoppingCartOptionsId;

    private PurchaseFlow purchaseFlow;

    private Long PurchaseFlowId;

    private String CartId;

    private List<PromoCodes> promoCodesList;

    private List<Rma> rmaList;

    private SamsungProfile samsungProfile;

    private Long SamsungProfileId;

    private List<ShippingOption> shippingOptions;

    /**
     * Holds a BillingInfo row. getShippingInfoPayload loads it by ShippingInfoId through
     * BillingInfoDao.
     */
    private BillingInfo ShippingInfoPayload;

    private Long ShippingInfoId;

    private ShippingMethod shippingMethod;

    private Long ShippingMethodId;

    private List<OrderTradeInInfo> tradeInList;

    private ApplicableDiscounts applicableDiscounts;

    private Long applicableDiscountId;

    private PaybackDiscounts paybackDiscounts;

    private Long paybackDiscountsId;

    private String VisitorId;

    private String GuestId;

    private String IdentityId;

    private String submissionDate;

    private String ShoppingCartSubSubmissionPayloadId;

    private Long DROrderInfoId;

    /**
     * Order-level status string. isReschedulable compares it against exact, case-sensitive values
     * before looking at any line item.
     */
    private String Status;

    private String purchasePlanIncentiveTotal;

    private String poId;

    private Integer totalRewardPoints;

    /**
     * Loaded by DetailsStatusId. The private unit checks pass it to ProductFamilyUtils to get each
     * unit's status.
     */
    private DetailedStatus detailedStatus;

    private Long DetailsStatusId;

    /**
     * Boolean wrapper, so it can be null and callers that unbox getIsCancellable must handle that
     * case.
     */
    private Boolean IsCancellable;

    private DROrderInfo dROrderInfo;

    private FinancePlan appliedPlan;

    private Long appliedPlanId;

    /**
     * Leaves every key null and no session attached, so relation getters throw DaoException until
     * __setDaoSession runs.
     */
    public ShoppingCartSubmissionPayload() {
    }

    /**
     * Stores the session used for relation loading and takes this entity's own DAO from it for
     * delete, refresh and update. Passing null clears both, which detaches the entity again.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getShoppingCartSubmissionPayloadDao() : null;
    }

    /**
     * Deletes the row through the entity's own DAO. The cached relation fields in memory are left
     * as they were.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    public Long getApplicableDiscountId() {
        return applicableDiscountId;
    }

    /** To-one relationship, resolved on first access. */
    public ApplicableDiscounts getApplicableDiscounts() {
        // Reads the key first, then reloads when nothing is cached yet or the cached object
        // belongs to another key. Example: after a load with applicableDiscountId 5,
        // setApplicableDiscountId(7) is called; the next call sees resolved key 5 differ from 7
        // and loads row 7. A null key keeps the resolved key null, so each call goes back to the
        // DAO.
        Long __key = this.applicableDiscountId;
        if (applicableDiscounts__resolvedKey == null || !applicableDiscounts__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ApplicableDiscountsDao targetDao = daoSession.getApplicableDiscountsDao();
            ApplicableDiscounts applicableDiscountsNew = targetDao.load(__key);
            // The load runs outside the lock. Only the object and its resolved key are written
            // inside it, so the two are always replaced as a pair.
            synchronized (this) {
                applicableDiscounts = applicableDiscountsNew;
                applicableDiscounts__resolvedKey = __key;
            }
        }
        return applicableDiscounts;
    }

    public FinancePlan getAppliedPlan() {
        // Uses the same key-checked caching as the other to-one getters, keyed by appliedPlanId
        // and loaded through FinancePlanDao, even though it carries no javadoc.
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

    public Long getAppliedPlanId() {
        return appliedPlanId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OrderLineItemCancellationInfo> getCancelList() {
        // Queries only while the field is null. A loaded list, even an empty one, is reused until
        // resetCancelList clears it.
        if (cancelList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderLineItemCancellationInfoDao targetDao = daoSession.getOrderLineItemCancellationInfoDao();
            List<OrderLineItemCancellationInfo> cancelListNew = targetDao._queryShoppingCartSubmissionPayload_CancelList(id);
            synchronized (this) {
                // Re-checked under the lock. If another thread stored a list while this one was
                // querying, that earlier list is kept and this query's result is dropped.
                if(cancelList == null) {
                    cancelList = cancelListNew;
                }
            }
        }
        return cancelList;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<LineItemCarrierInfo> getCarrierInfo() {
        if (carrierInfo == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            LineItemCarrierInfoDao targetDao = daoSession.getLineItemCarrierInfoDao();
            List<LineItemCarrierInfo> carrierInfoNew = targetDao._queryShoppingCartSubmissionPayload_CarrierInfo(id);
            synchronized (this) {
                if(carrierInfo == null) {
                    carrierInfo = carrierInfoNew;
                }
            }
        }
        return carrierInfo;
    }

    public String getCartId() {
        return CartId;
    }

    /** To-one relationship, resolved on first access. */
    public CartPayment getCartPayment() {
        // The key for the payment relation is PaymentId. Calling setPaymentId alone changes it and
        // makes the next call reload.
        Long __key = this.PaymentId;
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ShoppingCartOffer> getChosenOfferList() {
        if (chosenOfferList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShoppingCartOfferDao targetDao = daoSession.getShoppingCartOfferDao();
            List<ShoppingCartOffer> chosenOfferListNew = targetDao._queryShoppingCartSubmissionPayload_ChosenOfferList(id);
            synchronized (this) {
                if(chosenOfferList == null) {
                    chosenOfferList = chosenOfferListNew;
                }
            }
        }
        return chosenOfferList;
    }

    public Long getCostId() {
        return CostId;
    }

    /** To-one relationship, resolved on first access. */
    public DROrderInfo getDROrderInfo() {
        // Keyed by DROrderInfoId. Like every to-one getter, it needs the session only when the key
        // differs from the cached one.
        Long __key = this.DROrderInfoId;
        if (dROrderInfo__resolvedKey == null || !dROrderInfo__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DROrderInfoDao targetDao = daoSession.getDROrderInfoDao();
            DROrderInfo dROrderInfoNew = targetDao.load(__key);
            synchronized (this) {
                dROrderInfo = dROrderInfoNew;
                dROrderInfo__resolvedKey = __key;
            }
        }
        return dROrderInfo;
    }

    public Long getDROrderInfoId() {
        return DROrderInfoId;
    }

    public DateRange getDeliveryDate() {
        // Goes through getOptions, so it can throw DaoException when detached. It returns null
        // whenever getOptions yields null.
        ShoppingCartOptions options = getOptions();
        return options == null ? null : options.getRequestDeliveryDate();
    }

    /** To-one relationship, resolved on first access. */
    public DetailedStatus getDetailedStatus() {
        // Keyed by DetailsStatusId. The unit checks call this once per unit. After the first load
        // the cached object is reused while the key is unchanged, but a null key goes back to the
        // DAO every time.
        Long __key = this.DetailsStatusId;
        if (detailedStatus__resolvedKey == null || !detailedStatus__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DetailedStatusDao targetDao = daoSession.getDetailedStatusDao();
            DetailedStatus detailedStatusNew = targetDao.load(__key);
            synchronized (this) {
                detailedStatus = detailedStatusNew;
                detailedStatus__resolvedKey = __key;
            }
        }
        return detailedStatus;
    }

    public Long getDetailsStatusId() {
        return DetailsStatusId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DeviceInfo> getDeviceInfos() {
        if (deviceInfos == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DeviceInfoDao targetDao = daoSession.getDeviceInfoDao();
            List<DeviceInfo> deviceInfosNew = targetDao._queryShoppingCartSubmissionPayload_DeviceInfos(id);
            synchronized (this) {
                if(deviceInfos == null) {
                    deviceInfos = deviceInfosNew;
                }
            }
        }
        return deviceInfos;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OrderLineItemShipmentInfo> getFufillList() {
        if (fufillList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderLineItemShipmentInfoDao targetDao = daoSession.getOrderLineItemShipmentInfoDao();
            List<OrderLineItemShipmentInfo> fufillListNew = targetDao._queryShoppingCartSubmissionPayload_FufillList(id);
            synchronized (this) {
                if(fufillList == null) {
                    fufillList = fufillListNew;
                }
            }
        }
        return fufillList;
    }

    public String getGuestId() {
        return GuestId;
    }

    public Long getId() {
        return id;
    }

    public String getIdentityId() {
        return IdentityId;
    }

    public Boolean getIsCancellable() {
        return IsCancellable;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OrderCompositeCartLineItem> getLineItems() {
        if (lineItems == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderCompositeCartLineItemDao targetDao = daoSession.getOrderCompositeCartLineItemDao();
            // This list feeds hasHAProduct, hasLineItem, isDeliverable and isReschedulable. A
            // cached list that is out of date makes all four answer from it until resetLineItems
            // is called.
            List<OrderCompositeCartLineItem> lineItemsNew = targetDao._queryShoppingCartSubmissionPayload_LineItems(id);
            synchronized (this) {
                if(lineItems == null) {
                    lineItems = lineItemsNew;
                }
            }
        }
        return lineItems;
    }

    /** To-one relationship, resolved on first access. */
    public ShoppingCartOptions getOptions() {
        Long __key = this.orderShoppingCartOptionsId;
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

    public Long getOrderShoppingCartOptionsId() {
        return orderShoppingCartOptionsId;
    }

    /**
     * Uses the same key-checked caching as the documented to-one getters, keyed by
     * paybackDiscountsId.
     */
    public PaybackDiscounts getPaybackDiscounts() {
        Long __key = this.paybackDiscountsId;
        if (paybackDiscounts__resolvedKey == null || !paybackDiscounts__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PaybackDiscountsDao targetDao = daoSession.getPaybackDiscountsDao();
            PaybackDiscounts paybackDiscountsNew = targetDao.load(__key);
            synchronized (this) {
                paybackDiscounts = paybackDiscountsNew;
                paybackDiscounts__resolvedKey = __key;
            }
        }
        return paybackDiscounts;
    }

    public Long getPaybackDiscountsId() {
        return paybackDiscountsId;
    }

    public Long getPaymentId() {
        return PaymentId;
    }

    public String getPoId() {
        return poId;
    }

    /** To-one relationship, resolved on first access. */
    public PriceSummary getPriceSummary() {
        // Keyed by CostId, the foreign key that setPriceSummary maintains.
        Long __key = this.CostId;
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<PromoCodes> getPromoCodesList() {
        if (promoCodesList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PromoCodesDao targetDao = daoSession.getPromoCodesDao();
            List<PromoCodes> promoCodesListNew = targetDao._queryShoppingCartSubmissionPayload_PromoCodesList(id);
            synchronized (this) {
                if(promoCodesList == null) {
                    promoCodesList = promoCodesListNew;
                }
            }
        }
        return promoCodesList;
    }

    /** To-one relationship, resolved on first access. */
    public PurchaseFlow getPurchaseFlow() {
        Long __key = this.PurchaseFlowId;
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

    public Long getPurchaseFlowId() {
        return PurchaseFlowId;
    }

    public String getPurchasePlanIncentiveTotal() {
        return purchasePlanIncentiveTotal;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<Rma> getRmaList() {
        if (rmaList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            RmaDao targetDao = daoSession.getRmaDao();
            List<Rma> rmaListNew = targetDao._queryShoppingCartSubmissionPayload_RmaList(id);
            synchronized (this) {
                if(rmaList == null) {
                    rmaList = rmaListNew;
                }
            }
        }
        return rmaList;
    }

    /** To-one relationship, resolved on first access. */
    public SamsungProfile getSamsungProfile() {
        Long __key = this.SamsungProfileId;
        if (samsungProfile__resolvedKey == null || !samsungProfile__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SamsungProfileDao targetDao = daoSession.getSamsungProfileDao();
            SamsungProfile samsungProfileNew = targetDao.load(__key);
            synchronized (this) {
                samsungProfile = samsungProfileNew;
                samsungProfile__resolvedKey = __key;
            }
        }
        return samsungProfile;
    }

    public Long getSamsungProfileId() {
        return SamsungProfileId;
    }

    public Long getShippingInfoId() {
        return ShippingInfoId;
    }

    /** To-one relationship, resolved on first access. */
    public BillingInfo getShippingInfoPayload() {
        // Uses ShippingInfoId as the key and BillingInfoDao as the target, so the returned object
        // is a BillingInfo row.
        Long __key = this.ShippingInfoId;
        if (ShippingInfoPayload__resolvedKey == null || !ShippingInfoPayload__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            BillingInfoDao targetDao = daoSession.getBillingInfoDao();
            BillingInfo ShippingInfoPayloadNew = targetDao.load(__key);
            synchronized (this) {
                ShippingInfoPayload = ShippingInfoPayloadNew;
                ShippingInfoPayload__resolvedKey = __key;
            }
        }
        return ShippingInfoPayload;
    }

    /** To-one relationship, resolved on first access. */
    public ShippingMethod getShippingMethod() {
        Long __key = this.ShippingMethodId;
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

    public Long getShippingMethodId() {
        return ShippingMethodId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ShippingOption> getShippingOptions() {
        if (shippingOptions == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ShippingOptionDao targetDao = daoSession.getShippingOptionDao();
            List<ShippingOption> shippingOptionsNew = targetDao._queryShoppingCartSubmissionPayload_ShippingOptions(id);
            synchronized (this) {
                if(shippingOptions == null) {
                    shippingOptions = shippingOptionsNew;
                }
            }
        }
        return shippingOptions;
    }

    public String getShoppingCartSubSubmissionPayloadId() {
        return ShoppingCartSubSubmissionPayloadId;
    }

    public String getStatus() {
        return Status;
    }

    public String getSubmissionDate() {
        return submissionDate;
    }

    public Integer getTotalRewardPoints() {
        return totalRewardPoints;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<OrderTradeInInfo> getTradeInList() {
        if (tradeInList == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            OrderTradeInInfoDao targetDao = daoSession.getOrderTradeInInfoDao();
            List<OrderTradeInInfo> tradeInListNew = targetDao._queryShoppingCartSubmissionPayload_TradeInList(id);
            synchronized (this) {
                if(tradeInList == null) {
                    tradeInList = tradeInListNew;
                }
            }
        }
        return tradeInList;
    }

    public String getVisitorId() {
        return VisitorId;
    }

    public boolean hasHAProduct() {
        // Returns true as soon as one top-level item reports an HA product. Nested items inside
        // each composite are not checked here, and a null or empty list gives false.
        List<OrderCompositeCartLineItem> lineItem = getLineItems();
        if (lineItem == null || lineItem.isEmpty()) {
            return false;
        }

        for (OrderCompositeCartLineItem baseProduct : lineItem) {
            if (baseProduct.isHAProduct()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Searches top-level item ids first, then the nested items of each composite. The comparison
     * is an exact String.equals, so a null lineItemId argument never matches and the method
     * returns false.
     */
    public boolean hasLineItem(String lineItemId) {

        List<OrderCompositeCartLineItem> lineItem = getLineItems();
        if (lineItem == null || lineItem.isEmpty()) {
            return false;
        }

        for (OrderCompositeCartLineItem baseProduct : lineItem) {

            // A composite with a null id is skipped whole, including its nested items, so ids
            // under it are never found.
            if (baseProduct == null || baseProduct.getLineItemId() == null) {
                continue;
            }

            if (baseProduct.getLineItemId().equals(lineItemId)) {
                return true;
            }

            List<OrderCartLineItem> liLineItems = baseProduct.getLineItems();

            if (liLineItems == null) {
                continue;
            }

            for (OrderCartLineItem liLineItem : liLineItems) {
                if (liLineItem == null || liLineItem.getLineItemId() == null) {
                    continue;
                }

                if (liLineItem.getLineItemId().equals(lineItemId)) {
                    return true;
                }

            }
        }
        return false;
    }

    public boolean isDeliverable() {
        // Returns true when at least one composite item has a unit that is not cancelled. An empty
        // list falls through the loop to false, the same as a null one.
        List<OrderCompositeCartLineItem> lineItem = getLineItems();
        if (lineItem == null) {
            return false;
        }

        for (OrderCompositeCartLineItem item : lineItem) {
            if (isDeliverable(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if item still has Pending item
     */
    public boolean isReschedulable() {
        // Returns false early for a null item list or an order status of exactly Shipped,
        // Delivered or Cancelled. Any other status, or an empty one, goes on to the per-item unit
        // check.
        List<OrderCompositeCartLineItem> lineItem = getLineItems();
        if (lineItem == null) {
            return false;
        }

        // The comparison is case-sensitive, so a status such as "shipped" in lower case does not
        // stop the item scan.
        String status = getStatus();
        if(!TextUtils.isEmpty(status) &&
            (status.equals("Shipped") || status.equals("Delivered")
                || status.equals("Cancelled"))) {
            return false;
        }

        for (OrderCompositeCartLineItem item : lineItem) {
            if (isReschedulable(item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Only HA items with a non-empty line item id can count as deliverable. A null or non-HA item
     * returns false.
     */
    private boolean isDeliverable(OrderCompositeCartLineItem item) {
        // check status for undeliverable status
        if (item != null && item.isHAProduct()) {
            String lineItemId = item.getLineItemId();
            if(TextUtils.isEmpty(lineItemId)) {
                return false;
            } else {
                // A null quantity counts as one unit. Zero or a negative value skips the loop, and
                // the item is not deliverable.
                Integer quantity = item.getQuantity();
                if(quantity == null) {
                    quantity = 1;
                }
                // Each unit index q from 0 to quantity - 1 gets its own status. Example: quantity
                // 3 with statuses Cancelled, Cancel Pending, Shipped returns true at q = 2. If all
                // three are Cancelled or Cancel Pending, it returns false. A null status counts as
                // deliverable, since it matches neither string.
                for (int q = 0; q < quantity; q++) {
                    String status = ProductFamilyUtils.getLineItemStatus(lineItemId, quantity, getDetailedStatus(), q);
                    if (!"Cancelled".equals(status) && !"Cancel Pending".equals(status)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Mirrors the deliverable check but looks for a unit whose status is exactly Pending. Non-HA
     * items and items without a line item id never qualify.
     */
    private boolean isReschedulable(OrderCompositeCartLineItem item) {
        // look for a unit that is still pending
        if (item != null && item.isHAProduct()) {
            String lineItemId = item.getLineItemId();
            if(TextUtils.isEmpty(lineItemId)) {
                return false;
            } else {
                Integer quantity = item.getQuantity();
                if(quantity == null) {
                    quantity = 1;
                }
                // Example: quantity 2 with statuses Shipped then Pending returns true at q = 1. A
                // null quantity checks only q = 0, and zero checks nothing and returns false.
                for (int q = 0; q < quantity; q++) {
                    String status = ProductFamilyUtils.getLineItemStatus(lineItemId, quantity, getDetailedStatus(), q);
                    if ("Pending".equals(status)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Used for active entity operations. */
    private transient ShoppingCartSubmissionPayloadDao myDao;
    /**
     * Each resolved key records which foreign key value the matching cached object was loaded or
     * set for, and null makes the getter load. These fields are transient, like the session and
     * DAO fields, so Java serialization skips them and a deserialized copy starts detached.
     */
    private transient Long dROrderInfo__resolvedKey;
    private transient Long applicableDiscounts__resolvedKey;
    private transient Long detailedStatus__resolvedKey;
    private transient Long samsungProfile__resolvedKey;
    private transient Long purchaseFlow__resolvedKey;
    private transient Long cartPayment__resolvedKey;
    private transient Long priceSummary__resolvedKey;
    private transient Long options__resolvedKey;
    private transient Long paybackDiscounts__resolvedKey;
    private transient Long shippingMethod__resolvedKey;
    private transient Long appliedPlan__resolvedKey;
    private transient Long ShippingInfoPayload__resolvedKey;
    /**
     * Set only by __setDaoSession. Relation getters check it before any load.
     */
    private transient DaoSession daoSession;

    /**
     * Sets only the primary key. Relations and the other columns stay null until they are set or
     * loaded.
     */
    public ShoppingCartSubmissionPayload(Long id) {
        this.id = id;
    }

    public ShoppingCartSubmissionPayload(Long id, String CartId, Long PurchaseFlowId, Long CostId,
            Long ShippingMethodId, Long PaymentId, String VisitorId, String GuestId, String IdentityId,
            String submissionDate, String ShoppingCartSubSubmissionPayloadId, Long ShippingInfoId,
            Long DROrderInfoId, Long SamsungProfileId, String Status, Long appliedPlanId,
            String purchasePlanIncentiveTotal, Long DetailsStatusId, Boolean IsCancellable, String poId,
            Integer totalRewardPoints, Long orderShoppingCartOptionsId, Long applicableDiscountId,
            Long paybackDiscountsId) {
        // Copies only the scalar columns and foreign keys. Cached relation objects, resolved keys
        // and lists stay null, so each relation getter loads on its first call once a session is
        // attached.
        this.id = id;
        this.CartId = CartId;
        this.PurchaseFlowId = PurchaseFlowId;
        this.CostId = CostId;
        this.ShippingMethodId = ShippingMethodId;
        this.PaymentId = PaymentId;
        this.VisitorId = VisitorId;
        this.GuestId = GuestId;
        this.IdentityId = IdentityId;
        this.submissionDate = submissionDate;
        this.ShoppingCartSubSubmissionPayloadId = ShoppingCartSubSubmissionPayloadId;
        this.ShippingInfoId = ShippingInfoId;
        this.DROrderInfoId = DROrderInfoId;
        this.SamsungProfileId = SamsungProfileId;
        this.Status = Status;
        this.appliedPlanId = appliedPlanId;
        this.purchasePlanIncentiveTotal = purchasePlanIncentiveTotal;
        this.DetailsStatusId = DetailsStatusId;
        this.IsCancellable = IsCancellable;
        this.poId = poId;
        this.totalRewardPoints = totalRewardPoints;
        this.orderShoppingCartOptionsId = orderShoppingCartOptionsId;
        this.applicableDiscountId = applicableDiscountId;
        this.paybackDiscountsId = paybackDiscountsId;
    }

    /**
     * Re-reads the row through the entity's DAO and throws DaoException when no DAO is attached.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCancelList() {
        // Clearing under the object lock pairs with the locked store in getCancelList, so the next
        // call runs a fresh query. The other reset methods work the same way for their own lists.
        cancelList = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetCarrierInfo() {
        carrierInfo = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetChosenOfferList() {
        chosenOfferList = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetDeviceInfos() {
        deviceInfos = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetFufillList() {
        fufillList = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetLineItems() {
        lineItems = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetPromoCodesList() {
        promoCodesList = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetRmaList() {
        rmaList = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetShippingOptions() {
        shippingOptions = null;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTradeInList() {
        tradeInList = null;
    }

    /**
     * Changes only the key. The cached ApplicableDiscounts stays until the next getter notices the
     * mismatch, and nothing reaches the database until update runs.
     */
    public void setApplicableDiscountId(Long applicableDiscountId) {
        this.applicableDiscountId = applicableDiscountId;
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setApplicableDiscounts(ApplicableDiscounts applicableDiscounts) {
        synchronized (this) {
            // The object, key and resolved key are set together, so the getter returns this object
            // without a load. Example: an object with id 12 gives applicableDiscountId 12 and
            // resolved key 12. An object whose id is still null gives a null key and a null
            // resolved key, so the next getter call loads by the null key instead of returning
            // this object.
            this.applicableDiscounts = applicableDiscounts;
            applicableDiscountId = applicableDiscounts == null ? null : applicableDiscounts.getId();
            applicableDiscounts__resolvedKey = applicableDiscountId;
        }
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setAppliedPlan(FinancePlan appliedPlan) {
        synchronized (this) {
            this.appliedPlan = appliedPlan;
            appliedPlanId = appliedPlan == null ? null : appliedPlan.getId();
            appliedPlan__resolvedKey = appliedPlanId;
        }
    }

    /**
     * Changes only the key. getAppliedPlan reloads on its next call once the new value differs
     * from appliedPlan__resolvedKey.
     */
    public void setAppliedPlanId(Long appliedPlanId) {
        this.appliedPlanId = appliedPlanId;
    }

    public void setCartId(String CartId) {
        this.CartId = CartId;
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setCartPayment(CartPayment cartPayment) {
        synchronized (this) {
            this.cartPayment = cartPayment;
            // The payment key field is PaymentId, so this setter and setPaymentId write the same
            // column.
            PaymentId = cartPayment == null ? null : cartPayment.getId();
            cartPayment__resolvedKey = PaymentId;
        }
    }

    public void setCostId(Long CostId) {
        this.CostId = CostId;
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setDROrderInfo(DROrderInfo dROrderInfo) {
        synchronized (this) {
            this.dROrderInfo = dROrderInfo;
            DROrderInfoId = dROrderInfo == null ? null : dROrderInfo.getId();
            dROrderInfo__resolvedKey = DROrderInfoId;
        }
    }

    public void setDROrderInfoId(Long DROrderInfoId) {
        this.DROrderInfoId = DROrderInfoId;
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setDetailedStatus(DetailedStatus detailedStatus) {
        synchronized (this) {
            this.detailedStatus = detailedStatus;
            // Writes DetailsStatusId, the key that getDetailedStatus and the per-unit status
            // checks depend on.
            DetailsStatusId = detailedStatus == null ? null : detailedStatus.getId();
            detailedStatus__resolvedKey = DetailsStatusId;
        }
    }

    /**
     * Changing this key makes the next getDetailedStatus call reload. The unit checks in
     * isDeliverable and isReschedulable then read statuses from the new row.
     */
    public void setDetailsStatusId(Long DetailsStatusId) {
        this.DetailsStatusId = DetailsStatusId;
    }

    public void setGuestId(String GuestId) {
        this.GuestId = GuestId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIdentityId(String IdentityId) {
        this.IdentityId = IdentityId;
    }

    public void setIsCancellable(Boolean IsCancellable) {
        this.IsCancellable = IsCancellable;
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setOptions(ShoppingCartOptions options) {
        synchronized (this) {
            this.options = options;
            orderShoppingCartOptionsId = options == null ? null : options.getId();
            options__resolvedKey = orderShoppingCartOptionsId;
        }
    }

    public void setOrderShoppingCartOptionsId(Long orderShoppingCartOptionsId) {
        this.orderShoppingCartOptionsId = orderShoppingCartOptionsId;
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setPaybackDiscounts(PaybackDiscounts paybackDiscounts) {
        synchronized (this) {
            this.paybackDiscounts = paybackDiscounts;
            paybackDiscountsId = paybackDiscounts == null ? null : paybackDiscounts.getId();
            paybackDiscounts__resolvedKey = paybackDiscountsId;
        }
    }

    public void setPaybackDiscountsId(Long paybackDiscountsId) {
        this.paybackDiscountsId = paybackDiscountsId;
    }

    public void setPaymentId(Long PaymentId) {
        this.PaymentId = PaymentId;
    }

    public void setPoId(String poId) {
        this.poId = poId;
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setPriceSummary(PriceSummary priceSummary) {
        synchronized (this) {
            this.priceSummary = priceSummary;
            // Writes the id into CostId, the key that getPriceSummary loads by.
            CostId = priceSummary == null ? null : priceSummary.getId();
            priceSummary__resolvedKey = CostId;
        }
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setPurchaseFlow(PurchaseFlow purchaseFlow) {
        synchronized (this) {
            this.purchaseFlow = purchaseFlow;
            PurchaseFlowId = purchaseFlow == null ? null : purchaseFlow.getId();
            purchaseFlow__resolvedKey = PurchaseFlowId;
        }
    }

    public void setPurchaseFlowId(Long PurchaseFlowId) {
        this.PurchaseFlowId = PurchaseFlowId;
    }

    public void setPurchasePlanIncentiveTotal(String purchasePlanIncentiveTotal) {
        this.purchasePlanIncentiveTotal = purchasePlanIncentiveTotal;
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setSamsungProfile(SamsungProfile samsungProfile) {
        synchronized (this) {
            this.samsungProfile = samsungProfile;
            SamsungProfileId = samsungProfile == null ? null : samsungProfile.getId();
            samsungProfile__resolvedKey = SamsungProfileId;
        }
    }

    public void setSamsungProfileId(Long SamsungProfileId) {
        this.SamsungProfileId = SamsungProfileId;
    }

    /**
     * Changes only the key for the BillingInfo relation. getShippingInfoPayload reloads on its
     * next call when the new value differs from its resolved key.
     */
    public void setShippingInfoId(Long ShippingInfoId) {
        this.ShippingInfoId = ShippingInfoId;
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setShippingInfoPayload(BillingInfo ShippingInfoPayload) {
        synchronized (this) {
            this.ShippingInfoPayload = ShippingInfoPayload;
            // Writes the BillingInfo id into ShippingInfoId, so later reads through
            // getShippingInfoId see it.
            ShippingInfoId = ShippingInfoPayload == null ? null : ShippingInfoPayload.getId();
            ShippingInfoPayload__resolvedKey = ShippingInfoId;
        }
    }

    /** To-one relationship setter; also updates the foreign key. */
    public void setShippingMethod(ShippingMethod shippingMethod) {
        synchronized (this) {
            this.shippingMethod = shippingMethod;
            ShippingMethodId = shippingMethod == null ? null : shippingMethod.getId();
            shippingMethod__resolvedKey = ShippingMethodId;
        }
    }

    public void setShippingMethodId(Long ShippingMethodId) {
        this.ShippingMethodId = ShippingMethodId;
    }

    public void setShoppingCartSubSubmissionPayloadId(String ShoppingCartSubSubmissionPayloadId) {
        this.ShoppingCartSubSubmissionPayloadId = ShoppingCartSubSubmissionPayloadId;
    }

    /**
     * isReschedulable compares this value, so changing it alters that check at once, before any
     * update.
     */
    public void setStatus(String Status) {
        this.Status = Status;
    }

    public void setSubmissionDate(String submissionDate) {
        this.submissionDate = submissionDate;
    }

    public void setTotalRewardPoints(Integer totalRewardPoints) {
        this.totalRewardPoints = totalRewardPoints;
    }

    public void setVisitorId(String VisitorId) {
        this.VisitorId = VisitorId;
    }

    /**
     * Writes the current field values to the row through the entity's DAO. The setters above
     * change only memory until this runs. It throws DaoException when no DAO is attached.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

}
