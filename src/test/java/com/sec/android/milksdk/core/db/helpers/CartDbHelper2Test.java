/*
 * Saves EcomShoppingCart objects through CartDbHelper2, which spreads each cart over child tables:
 * line items, promo codes, purchase flow and price summary. getCart and the SKU lookups then read
 * them back. reload clears the DAO session first, so reads rebuild entities from rows. The tests
 * count the line-item and promo-code tables directly to prove that re-saving or deleting a cart
 * leaves no orphaned rows.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.ecom.api.model.EcomCartPriceSummary;
import com.samsung.ecom.net.ecom.api.model.EcomCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomCurrency;
import com.samsung.ecom.net.ecom.api.model.EcomFinancePlan;
import com.samsung.ecom.net.ecom.api.model.EcomFlowTemplate;
import com.samsung.ecom.net.ecom.api.model.EcomPurchaseFlowId;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCart;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ShoppingCart2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The cart the cart API returns, stored as a ShoppingCart2 tree and read back. */
@RunWith(RobolectricTestRunner.class)
public class CartDbHelper2Test {

    private final CartDbHelper2 carts = CartDbHelper2.getInstance();

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "cart2-test.db", null);
    }

    /**
     * Cart line with only line id, SKU and quantity set.
     */
    private static EcomCompositeCartLineItem line(String lineId, String sku, int quantity) {
        EcomCompositeCartLineItem item = new EcomCompositeCartLineItem();
        item.lineItemId = lineId;
        item.skuId = sku;
        item.quantity = quantity;
        return item;
    }

    /**
     * Every cart carries promo "SAVE10", the ecom flow template and a total of 1299.5 USD, so only
     * the cart id and the lines differ between tests.
     */
    private static EcomShoppingCart cart(String cartId, EcomCompositeCartLineItem... lines) {
        EcomShoppingCart cart = new EcomShoppingCart();
        cart.cartId = cartId;
        cart.lineItems = Arrays.asList(lines);
        cart.promoCodes = Collections.singletonList("SAVE10");
        cart.ecomPurchaseFlowId = new EcomPurchaseFlowId();
        cart.ecomPurchaseFlowId.templateId = EcomFlowTemplate.ecom;
        cart.cost = new EcomCartPriceSummary();
        cart.cost.total = new EcomCurrency();
        cart.cost.total.amount = 1299.5;
        cart.cost.total.currency = EcomCurrency.Value.USD;
        return cart;
    }

    /**
     * Clearing the session's cached entities forces getCart to rebuild from the tables. Without
     * this, the object held in memory since the save could pass the checks even if nothing had
     * been written.
     */
    private ShoppingCart2 reload(String cartId) {
        DatabaseHelper.getDaoSession().clear();
        return carts.getCart(cartId);
    }

    @Test
    public void cartPayloadIsStoredAndReadBack() {
        carts.saveCart(cart("C-1", line("L-1", "SM-S918", 2), line("L-2", "EF-QS918", 1)));

        ShoppingCart2 stored = reload("C-1");
        assertEquals(2, stored.getCompositeCartLineItemList().size());
        assertEquals("SAVE10", stored.getPromoCodesList().get(0).getPromoCodePromoCode());
        assertEquals("ecom", stored.getPurchaseFlow().getPurchaseFlowTemplateId());
        // The amount comes back as a float, so it is compared with a 0.001 tolerance.
        assertEquals(1299.5f, stored.getPriceSummary().getTotal().getCurrencyAmount(), 0.001f);
        // Two lookups by SKU: getCompositeCartLineItem gives quantity 2 for SM-S918, and
        // getCompositeLineItem gives line id L-2 for EF-QS918.
        assertEquals(Integer.valueOf(2), carts.getCompositeCartLineItem("SM-S918").getQuantity());
        assertEquals("L-2", carts.getCompositeLineItem("EF-QS918").getLineItemId());
    }

    @Test
    public void savingTheSameCartAgainReplacesIt() {
        carts.saveCart(cart("C-1", line("L-1", "SM-S918", 2), line("L-2", "EF-QS918", 1)));
        // Same cart id, now with one line of quantity 3. The second save replaces the first: one
        // cart, one line row and one promo-code row remain, not three lines and two promo codes.
        carts.saveCart(cart("C-1", line("L-1", "SM-S918", 3)));

        assertEquals(1, carts.getShoppingCarts().size());
        ShoppingCart2 stored = reload("C-1");
        assertEquals(1, stored.getCompositeCartLineItemList().size());
        assertEquals(Integer.valueOf(3), stored.getCompositeCartLineItemList().get(0).getQuantity());
        assertEquals(1, DatabaseHelper.getCompositeCartLineItemDao().count());
        assertEquals(1, DatabaseHelper.getPromoCodesDao().count());
    }

    @Test
    public void deleteCartRemovesOnlyThatCartAndItsLines() {
        carts.saveCart(cart("C-1", line("L-1", "SM-S918", 2)));
        carts.saveCart(cart("C-2", line("L-9", "SM-X710", 1)));

        // Only C-1 and its line go; C-2 and line L-9 stay, so the line table holds exactly one
        // row.
        carts.deleteCart("C-1");

        assertNull(reload("C-1"));
        assertEquals(1, carts.getShoppingCarts().size());
        assertNull(carts.getCompositeCartLineItem("SM-S918"));
        assertEquals(1, DatabaseHelper.getCompositeCartLineItemDao().count());
    }

    @Test
    public void aCartStoredAfterEmptyingTheTablesHasNoFinancePlansOfTheOldOne() {
        EcomShoppingCart financed = cart("C-1", line("L-1", "SM-S918", 1));
        EcomFinancePlan plan = new EcomFinancePlan();
        plan.financePlanId = "PLAN-24";
        financed.applicableFinancePlans = Collections.singletonList(plan);
        carts.saveCart(financed);

        // deleteAll empties the tables between the saves. The PLAN-24 finance plan stored with C-1
        // must not show up on C-2, which was saved without one.
        carts.deleteAll();
        carts.saveCart(cart("C-2", line("L-9", "SM-X710", 1)));

        assertTrue(reload("C-2").getApplicableFinancePlans().isEmpty());
    }
}
