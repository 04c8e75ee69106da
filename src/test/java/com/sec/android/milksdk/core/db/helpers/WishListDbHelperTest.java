/*
 * Tests WishListDbHelper's view of the wishlist. Rows are inserted with a chosen status next to
 * matching Product rows, and the helper returns the products of rows that are not being removed.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Wishlist;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WishListDbHelperTest {

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "wishlist-test.db", null);
    }

    private static void wish(String sku, int status) {
        // The status is stored exactly as given, so any sync state can be set up directly. The
        // matching Product row is needed because the list comes back as products.
        DatabaseHelper.getDaoSession().getWishlistDao().insert(new Wishlist(null, sku, null, status, null, null, null, null, null, null));
        Product p = new Product();
        p.setProductId(sku);
        DatabaseHelper.getProductDao().insert(p);
    }

    @Test
    public void removedItemsAreNotInTheWishlist() {
        wish("SM-SYNCED", DbHelper.WISH_SYNCED);
        wish("SM-ADDED", DbHelper.WISH_ADD_PENDING);
        wish("SM-REMOVED", DbHelper.WISH_DELETE_PENDING);
        wish("SM-GONE", DbHelper.WISH_DELETED);

        // Rows in WISH_DELETE_PENDING or WISH_DELETED are left out, so 2 products remain, in
        // insertion order.
        List<Product> products = WishListDbHelper.getInstance().getWishListProducts();

        assertEquals(2, products.size());
        assertEquals("SM-SYNCED", products.get(0).getProductId());
        assertEquals("SM-ADDED", products.get(1).getProductId());
        // isInWishlist applies the same rule, so a row waiting for deletion reads as not in the
        // list.
        assertTrue(WishListDbHelper.getInstance().isInWishlist("SM-ADDED"));
        assertFalse(WishListDbHelper.getInstance().isInWishlist("SM-REMOVED"));
    }
}
