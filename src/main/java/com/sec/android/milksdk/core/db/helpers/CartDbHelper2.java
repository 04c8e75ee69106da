/*
 * Rebuilds a server cart as a tree of greenDAO rows, reads it back, and removes carts or the whole
 * cart data set. saveCart first deletes any stored cart with the same id. It then builds the cart
 * row and gathers its child entities in a CartContext, and inserts the row. Only then does the row
 * have a database id, so the line items, finance plans and gathered lists are linked to that id
 * afterwards. deleteCart reverses this by deleting the children first and then the cart row.
 * deleteAll also wipes the child tables and the session cache.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomFinancePlan;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.sec.android.milksdk.core.db.model.greenDaoModel.CompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.FinancePlan;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2Dao;

import java.util.List;

/**
 * Stores the shopping cart the cart API returns (V3 shape; V4 carts come mapped to V3) as a
 * ShoppingCart2 tree, and reads it back. One cart row per cart id.
 */
public class CartDbHelper2 extends HelperBase {

    /**
     * Created lazily by getInstance; it holds no state of its own, because every call goes through
     * the shared session in DatabaseHelper.
     */
    private static CartDbHelper2 instance;

    public static synchronized CartDbHelper2 getInstance() {
        if (instance == null) {
            instance = new CartDbHelper2();
        }
        return instance;
    }

    /**
     * Fetched on each call rather than kept in a field, so it always uses the session that
     * DatabaseHelper holds at that moment.
     */
    private ShoppingCart2Dao dao() {
        return DatabaseHelper.getShoppingCartDao();
    }

    /** Converts the cart with its line items, codes, offers, options and plans and stores it. */
    public synchronized ShoppingCart2 saveCart(EcomShoppingCart cart) {
        // A null cart stores nothing and returns null, so callers must check the result.
        if (cart == null) {
            return null;
        }
        // Removing the previous copy first keeps at most one stored row per cart id, as long as
        // saves go through this synchronized method.
        deleteCart(cart.cartId);

        // Collects the promo codes, payment methods, offers and shipping options built before the
        // cart row exists, so the save* calls below can attach them once the cart has an id.
        CartContext context = new CartContext();
        ShoppingCart2 cart2 = new ShoppingCart2();
        cart2.setShoppingCart2CartId(cart.cartId);
        cart2.setPoId(cart.poId);
        cart2.setPostalCode(cart.postalCode);
        cart2.setSchemaVersion(cart.schemaVersion);
        cart2.setIsFinancingApplied(cart.isFinancingApplied);
        cart2.setShoppingCart2IsSupCart(cart.isSupCart);
        cart2.setShoppingCart2TotalRewardPoints(cart.totalRewardsPoints);
        if (cart.ecomPurchaseFlowId != null) {
            cart2.setPurchaseFlow(toPurchaseFlow(cart.ecomPurchaseFlowId));
        }
        if (cart.cost != null) {
            cart2.setPriceSummary(toPriceSummary(cart.cost));
        }
        if (cart.shippingInfo != null) {
            cart2.setShippingInfoPayload(toBillingInfo(cart.shippingInfo, true));
        }
        if (cart.ecomShippingMethod != null) {
            cart2.setShippingMethod(toShippingMethod(cart.ecomShippingMethod));
        }
        if (cart.payment != null) {
            cart2.setCartPayment(toCartPayment(cart.payment, true));
        }
        if (cart.appliedPlan != null) {
            cart2.setAppliedPlan(toFinancePlan(cart.appliedPlan));
        }
        if (cart.options != null) {
            cart2.setOptions(toShoppingCartOptions(cart.options));
        }
        addPromoCodes(cart, context);
        addReferralPromoCodes(cart, context);
        addApplicablePaymentMethods(cart, context);
        addChosenOffers(cart, context);
        addShippingOptions(cart, context);
        // The insert gives cart2 the id that every link below uses, so it must come after the
        // field setup and before the line items and save* calls.
        dao().insert(cart2);

        if (cart.lineItems != null) {
            for (int i = 0; i < cart.lineItems.size(); i++) {
                EcomCompositeCartLineItem item = cart.lineItems.get(i);
                // The item's position in the response list is passed along, and the cart id is
                // left null here because it is set just below.
                CompositeCartLineItem composite = toCompositeCartLineItem(i, item, context, null);
                composite.setCompositeCartLineItemShoppingCartId(cart2.getId());
                DatabaseHelper.getCompositeCartLineItemDao().update(composite);
            }
            // greenDAO caches to-many lists on the entity, so resetting the list makes the next
            // getter reload it with the links just written.
            cart2.resetCompositeCartLineItemList();
        }
        if (cart.applicableFinancePlans != null) {
            for (EcomFinancePlan plan : cart.applicableFinancePlans) {
                FinancePlan financePlan = toFinancePlan(plan);
                financePlan.setShoppingCart2Id(cart2.getId());
                DatabaseHelper.getFinancePlanDao().update(financePlan);
            }
            // As with the line items, this drops the cached plan list so it is reread from the
            // table.
            cart2.resetApplicableFinancePlans();
        }
        // These calls run only after insert, because they need cart2's id from the rows gathered
        // in context.
        savePromoCodes(cart2, context);
        saveApplicablePaymentMethods(cart2, context);
        saveShoppingCartOffers(cart2, context);
        saveShippingOptions(cart2, context);
        return cart2;
    }

    public List<ShoppingCart2> getShoppingCarts() {
        return dao().loadAll();
    }

    /** The stored cart with the cart id, or null. */
    public ShoppingCart2 getCart(String cartId) {
        // With limit(1), unique() returns the single match or null, so duplicate rows for one id
        // cannot make it fail.
        return dao().queryBuilder().where(ShoppingCart2Dao.Properties.ShoppingCart2CartId.eq(cartId)).limit(1).unique();
    }

    /** The first line item of any stored cart whose SKU is sku, or null. */
    public CompositeCartLineItem getCompositeCartLineItem(String sku) {
        // Carts are scanned in loadAll order, and the first matching item wins. sku must not be
        // null, because sku.equals would throw.
        for (ShoppingCart2 cart : getShoppingCarts()) {
            for (CompositeCartLineItem item : cart.getCompositeCartLineItemList()) {
                if (sku.equals(item.getSku())) {
                    return item;
                }
            }
        }
        return null;
    }

    public CompositeCartLineItem getCompositeLineItem(String sku) {
        return getCompositeCartLineItem(sku);
    }

    /** Deletes the stored cart with the cart id together with its line items and lists. */
    public synchronized void deleteCart(String cartId) {
        // A null id returns at once. This is also why clearCarts needs its own deleteAll for rows
        // that have no cart id.
        if (cartId == null) {
            return;
        }
        ShoppingCart2 cart = getCart(cartId);
        if (cart == null) {
            return;
        }
        // The children are read from the cart's lists and deleted before the cart row itself,
        // while those lists can still be loaded through it.
        deleteCompositeCartLineItems(cart.getCompositeCartLineItemList());
        deleteShippingOptions(cart.getShippingOptions());
        deleteShoppingCartOffers(cart.getChosenOfferList());
        DatabaseHelper.getPromoCodesDao().deleteInTx(cart.getPromoCodesList());
        DatabaseHelper.getApplicablePaymentMethodsDao().deleteInTx(cart.getApplicablePaymentMethodsList());
        for (FinancePlan plan : cart.getApplicableFinancePlans()) {
            deleteFinancePlan(plan);
        }
        // The applied plan is handled apart from the applicable plans, because it hangs off its
        // own field.
        deleteFinancePlan(cart.getAppliedPlan());
        deleteShoppingCartOptions(cart.getOptions());
        cart.delete();
    }

    /** Deletes every stored cart, one by one. */
    public synchronized void clearCarts() {
        for (ShoppingCart2 cart : getShoppingCarts()) {
            deleteCart(cart.getShoppingCart2CartId());
        }
        // This removes any cart rows that deleteCart skipped, for example a row whose cart id is
        // null.
        dao().deleteAll();
    }

    /** Empties the cart tables. */
    public synchronized void deleteAll() {
        // clearCarts removes each cart's tree; the table-wide deletes below then also catch child
        // rows that no cart points to.
        clearCarts();
        dao().deleteAll();
        DatabaseHelper.getCompositeCartLineItemDao().deleteAll();
        DatabaseHelper.getCartLineItemDao().deleteAll();
        DatabaseHelper.getCartLineItemBaseDao().deleteAll();
        DatabaseHelper.getLineItemPriceDao().deleteAll();
        DatabaseHelper.getCartInventoryStatusDao().deleteAll();
        DatabaseHelper.getPromoCodesDao().deleteAll();
        DatabaseHelper.getShippingOptionDao().deleteAll();
        DatabaseHelper.getShoppingCartOfferDao().deleteAll();
        DatabaseHelper.getApplicablePaymentMethodsDao().deleteAll();
        DatabaseHelper.getPriceSummaryDao().deleteAll();
        // Clearing the session drops greenDAO's cached entities, so later loads do not return
        // objects whose rows were just deleted.
        DatabaseHelper.getDaoSession().clear();
    }
}
