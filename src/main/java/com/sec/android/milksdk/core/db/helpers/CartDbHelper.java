/*
 * Converts server order containers into greenDAO entities stored as a tree. A PurchaseOrder points
 * to a ShoppingCartSubmissionPayload, and line items, promo codes, shipping options, chosen offers
 * and returns hang off it by the payload's id. Saving first deletes any stored order with the same
 * order id, so a save replaces rather than duplicates. Writes are synchronized on the singleton,
 * while reads are not, and the to* converters come from the HelperBase superclass.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomOrderLineItemReturnInfo;
import com.samsung.ecom.net.ecom.api.model.EcomShippingOptions;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartOffer;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionPayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderCompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoCodes;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseOrder;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseOrderDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShippingOption;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCartOffer;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCartSubmissionPayload;

import java.util.Collections;
import java.util.List;

/**
 * Stores the account's orders (order container + submitted cart payload + its line items) as
 * PurchaseOrder trees, one per order id, and reads them back.
 */
public class CartDbHelper extends HelperBase {

    private static CartDbHelper instance;

    public static synchronized CartDbHelper getInstance() {
        if (instance == null) {
            instance = new CartDbHelper();
        }
        return instance;
    }

    private PurchaseOrderDao dao() {
        return DatabaseHelper.getDaoSession().getPurchaseOrderDao();
    }

    /**
     * Each order is saved separately, not in one transaction. An exception midway leaves the
     * earlier orders stored.
     */
    public synchronized void saveOrders(List<EcomOrderContainer> orders) {
        for (EcomOrderContainer order : orders) {
            saveOrder(order);
        }
    }

    /** Stores the order, replacing the stored order with the same id. */
    public synchronized PurchaseOrder saveOrder(EcomOrderContainer order) {
        // Deleting first makes a repeated save of the same order replace its whole tree.
        deleteOrder(order.id);
        PurchaseOrder purchaseOrder = new PurchaseOrder();
        purchaseOrder.setOrderId(order.id);
        purchaseOrder.setExtRefId(order.extRefId);
        purchaseOrder.setCreatedDate(order.createdDate);
        purchaseOrder.setModifiedDate(order.modifiedDate);
        purchaseOrder.setOpenCredit(order.openCredit);
        // A container without data is stored with no payload, so getOrderItems returns an empty
        // list for it.
        if (order.data != null) {
            purchaseOrder.setShoppingCartSubmissionPayload(toSubmissionPayload(order.data));
        }
        // The payload was already inserted inside toSubmissionPayload, so its id exists when the
        // order refers to it.
        dao().insert(purchaseOrder);
        return purchaseOrder;
    }

    private ShoppingCartSubmissionPayload toSubmissionPayload(EcomShoppingCartSubmissionPayload data) {
        ShoppingCartSubmissionPayload payload = new ShoppingCartSubmissionPayload();
        payload.setCartId(data.cartId);
        payload.setShoppingCartSubSubmissionPayloadId(data.id);
        payload.setStatus(data.status);
        payload.setVisitorId(data.visitorId);
        payload.setGuestId(data.guestId);
        payload.setIdentityId(data.identityId);
        payload.setSubmissionDate(data.submissionDate);
        payload.setPoId(data.poId);
        payload.setPurchasePlanIncentiveTotal(data.purchasePlanIncentiveTotal);
        payload.setTotalRewardPoints(data.totalRewardsPoints);
        payload.setIsCancellable(data.isCancellable);
        if (data.ecomPurchaseFlowId != null) {
            payload.setPurchaseFlow(toPurchaseFlow(data.ecomPurchaseFlowId));
        }
        if (data.cost != null) {
            payload.setPriceSummary(toPriceSummary(data.cost));
        }
        if (data.shippingInfo != null) {
            payload.setShippingInfoPayload(toBillingInfo(data.shippingInfo, true));
        }
        if (data.ecomShippingMethod != null) {
            payload.setShippingMethod(toShippingMethod(data.ecomShippingMethod));
        }
        if (data.payment != null) {
            payload.setCartPayment(toCartPayment(data.payment, true));
        }
        if (data.appliedPlan != null) {
            payload.setAppliedPlan(toFinancePlan(data.appliedPlan));
        }
        if (data.options != null) {
            payload.setOptions(toShoppingCartOptions(data.options));
        }
        // The payload is inserted before the child loops because each child stores
        // payload.getId(), which is assigned on insert.
        DatabaseHelper.getDaoSession().getShoppingCartSubmissionPayloadDao().insert(payload);

        if (data.lineItems != null) {
            for (int i = 0; i < data.lineItems.size(); i++) {
                // Each item gets its index and a new CartContext. It is updated rather than
                // inserted here, so the converter is relied on to have stored it first.
                OrderCompositeCartLineItem item = toOrderCompositeCartLineItem(i, data.lineItems.get(i), new CartContext());
                item.setShoppingCartSubmissionPayloadId(payload.getId());
                DatabaseHelper.getOrderCompositeCartLineItemDao().update(item);
            }
            // greenDAO caches to-many lists on first access; the reset makes the next getLineItems
            // reread the rows just linked.
            payload.resetLineItems();
        }
        if (data.promoCodes != null) {
            for (String code : data.promoCodes) {
                // Each code is converted, then linked to the payload by the base-class helper.
                savePromoCodeForPayload(payload, toPromoCodes(code));
            }
            payload.resetPromoCodesList();
        }
        if (data.shippingOptions != null) {
            for (EcomShippingOptions options : data.shippingOptions) {
                ShippingOption option = toShippingOption(options);
                option.setShippingOptionShoppingCartSubmissionPayloadId(payload.getId());
                // insertOrReplace lets an option with an existing key overwrite the stored row.
                DatabaseHelper.getShippingOptionDao().insertOrReplace(option);
            }
            payload.resetShippingOptions();
        }
        if (data.chosenOfferList != null) {
            for (EcomShoppingCartOffer offer : data.chosenOfferList) {
                ShoppingCartOffer o = toShoppingCartOffer(offer);
                o.setShoppingCartOfferShoppingCartSubmissionPayloadId(payload.getId());
                DatabaseHelper.getShoppingCartOfferDao().insertOrReplace(o);
            }
            payload.resetChosenOfferList();
        }
        if (data.returns != null) {
            for (EcomOrderLineItemReturnInfo returnInfo : data.returns) {
                // toRma receives the payload id and links and stores the return itself.
                toRma(returnInfo, payload.getId());
            }
            payload.resetRmaList();
        }
        return payload;
    }

    public List<PurchaseOrder> getOrders() {
        return dao().loadAll();
    }

    /** The stored order with the order id, or null. */
    public PurchaseOrder getPurchaseOrder(String orderId) {
        // With duplicate rows for an order id, one is returned instead of unique() throwing.
        return dao().queryBuilder().where(PurchaseOrderDao.Properties.OrderId.eq(orderId)).limit(1).unique();
    }

    /** The line items of the stored order; empty when the order is not stored. */
    public List<OrderCompositeCartLineItem> getOrderItems(String orderId) {
        PurchaseOrder order = getPurchaseOrder(orderId);
        // An unknown order and an order stored without payload both give an immutable empty list,
        // which callers must not add to.
        if (order == null || order.getShoppingCartSubmissionPayload() == null) {
            return Collections.emptyList();
        }
        return order.getShoppingCartSubmissionPayload().getLineItems();
    }

    /** Deletes the stored order with the order id and its payload tree. */
    public synchronized void deleteOrder(String orderId) {
        // An order id that is not stored makes the delete a no-op.
        PurchaseOrder order = getPurchaseOrder(orderId);
        if (order == null) {
            return;
        }
        ShoppingCartSubmissionPayload payload = order.getShoppingCartSubmissionPayload();
        if (payload != null) {
            // Children are removed before the payload and the order, so no stored row is left
            // pointing at a deleted parent.
            deleteOrderCompositeCartLineItems(payload.getLineItems());
            deleteShippingOptions(payload.getShippingOptions());
            deleteShoppingCartOffers(payload.getChosenOfferList());
            DatabaseHelper.getPromoCodesDao().deleteInTx(payload.getPromoCodesList());
            DatabaseHelper.getRmaDao().deleteInTx(payload.getRmaList());
            deleteFinancePlan(payload.getAppliedPlan());
            deleteShoppingCartOptions(payload.getOptions());
            payload.delete();
        }
        order.delete();
    }

    /** Deletes every stored order. */
    public synchronized void clearAll() {
        // Every tree is removed through deleteOrder, then deleteAll removes any order rows still
        // left.
        for (PurchaseOrder order : getOrders()) {
            deleteOrder(order.getOrderId());
        }
        dao().deleteAll();
    }

    /** Empties the order tables. */
    public synchronized void deleteAll() {
        // Deletes whole tables without walking the trees. Clearing the session afterwards drops
        // cached entities, so stale objects are not returned from the identity scope.
        dao().deleteAll();
        DatabaseHelper.getDaoSession().getShoppingCartSubmissionPayloadDao().deleteAll();
        DatabaseHelper.getOrderCompositeCartLineItemDao().deleteAll();
        DatabaseHelper.getOrderCartLineItemDao().deleteAll();
        DatabaseHelper.getOrderLineItemInventoryStatusDao().deleteAll();
        DatabaseHelper.getRmaDao().deleteAll();
        DatabaseHelper.getDaoSession().clear();
    }
}
