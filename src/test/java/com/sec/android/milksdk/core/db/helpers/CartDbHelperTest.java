/*
 * Saves order containers through CartDbHelper, which stores each one as a PurchaseOrder with a
 * submission payload, promo codes and line items. getOrders, getPurchaseOrder and getOrderItems
 * read them back. Each test clears the DAO session after writing, so reads come from the tables.
 * Row counts on the item and payload tables show that re-saving or deleting an order also removes
 * its children.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.samsung.ecom.net.ecom.api.model.EcomOrderCompositeCartLineItem;
import com.samsung.ecom.net.ecom.api.model.EcomOrderContainer;
import com.samsung.ecom.net.ecom.api.model.EcomShoppingCartSubmissionPayload;
import com.sec.android.milksdk.core.db.model.greenDaoModel.OrderCompositeCartLineItem;
import com.sec.android.milksdk.core.db.model.greenDaoModel.PurchaseOrder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Orders from the order API stored as PurchaseOrder trees and read back. */
@RunWith(RobolectricTestRunner.class)
public class CartDbHelperTest {

    private final CartDbHelper orders = CartDbHelper.getInstance();

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "orders-test.db", null);
    }

    /**
     * Each order gets cart id "C-" plus the order id, promo "WELCOME", and one line of quantity 1
     * per SKU. Line ids are the order id plus the SKU's index, for example "O-1-0" and "O-1-1".
     */
    private static EcomOrderContainer order(String orderId, String status, String... skus) {
        EcomOrderContainer container = new EcomOrderContainer();
        container.id = orderId;
        container.createdDate = "2024-05-01";
        container.data = new EcomShoppingCartSubmissionPayload();
        container.data.cartId = "C-" + orderId;
        container.data.status = status;
        container.data.promoCodes = Collections.singletonList("WELCOME");
        container.data.lineItems = new java.util.ArrayList<>();
        for (int i = 0; i < skus.length; i++) {
            EcomOrderCompositeCartLineItem item = new EcomOrderCompositeCartLineItem();
            item.lineItemId = orderId + "-" + i;
            item.skuId = skus[i];
            item.quantity = 1;
            container.data.lineItems.add(item);
        }
        return container;
    }

    @Test
    public void orderPayloadIsStoredAndReadBack() {
        // Two orders written in one call. O-1's two items come back with "O-1-1" at index 1,
        // matching the order the SKUs were given.
        orders.saveOrders(Arrays.asList(order("O-1", "PLACED", "SM-S918", "EF-QS918"), order("O-2", "SHIPPED", "SM-X710")));
        DatabaseHelper.getDaoSession().clear();

        assertEquals(2, orders.getOrders().size());
        PurchaseOrder stored = orders.getPurchaseOrder("O-1");
        assertEquals("2024-05-01", stored.getCreatedDate());
        assertEquals("PLACED", stored.getShoppingCartSubmissionPayload().getStatus());
        assertEquals("WELCOME", stored.getShoppingCartSubmissionPayload().getPromoCodesList().get(0).getPromoCodePromoCode());
        List<OrderCompositeCartLineItem> items = orders.getOrderItems("O-1");
        assertEquals(2, items.size());
        assertEquals("O-1-1", items.get(1).getLineItemId());
        // An order id that was never saved gives an empty list, not null.
        assertTrue(orders.getOrderItems("O-404").isEmpty());
    }

    @Test
    public void savingAnOrderAgainReplacesTheStoredOne() {
        orders.saveOrder(order("O-1", "PLACED", "SM-S918", "EF-QS918"));
        // O-1 saved again with status CANCELLED and a single SKU. One order and one item row
        // remain, with the new status.
        orders.saveOrder(order("O-1", "CANCELLED", "SM-S918"));
        DatabaseHelper.getDaoSession().clear();

        assertEquals(1, orders.getOrders().size());
        assertEquals("CANCELLED", orders.getPurchaseOrder("O-1").getShoppingCartSubmissionPayload().getStatus());
        assertEquals(1, orders.getOrderItems("O-1").size());
        assertEquals(1, DatabaseHelper.getOrderCompositeCartLineItemDao().count());
    }

    @Test
    public void deleteOrderRemovesTheOrderAndItsItems() {
        orders.saveOrder(order("O-1", "PLACED", "SM-S918"));
        orders.saveOrder(order("O-2", "PLACED", "SM-X710"));

        // After deleting O-1, exactly one item row and one payload row are left, both belonging to
        // O-2.
        orders.deleteOrder("O-1");
        DatabaseHelper.getDaoSession().clear();

        assertNull(orders.getPurchaseOrder("O-1"));
        assertEquals(1, orders.getOrders().size());
        assertEquals(1, DatabaseHelper.getOrderCompositeCartLineItemDao().count());
        assertEquals(1, DatabaseHelper.getDaoSession().getShoppingCartSubmissionPayloadDao().count());
    }
}
