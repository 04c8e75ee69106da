/*
 * Checks that DbHelperFactory builds its recently-viewed list by joining RecentlyViewed rows to
 * stored Product rows. The test opens a database through DatabaseHelper, inserts products and view
 * records through its static DAO accessors, then reads the list back.
 */
package com.sec.android.milksdk.core.db.helpers;

import static org.junit.Assert.assertEquals;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.RecentlyViewed;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbHelperFactoryTest {

    @Before
    public void open() {
        new DatabaseHelper(RuntimeEnvironment.getApplication(), "factory-test.db", null);
    }

    private static void viewed(String sku, long time) {
        // The null key lets greenDAO assign the row id on insert. The price string is stored but
        // never asserted.
        DatabaseHelper.getDaoSession().getRecentlyViewedDao().insert(new RecentlyViewed(null, time, sku, "9.99"));
    }

    @Test
    public void recentlyViewedProductsAreTheStoredOnesLatestFirst() {
        for (String sku : new String[] {"SM-S918", "SM-R400"}) {
            Product product = new Product();
            product.setProductId(sku);
            DatabaseHelper.getProductDao().insert(product);
        }
        viewed("SM-S918", 1000L);
        viewed("GONE-1", 2000L);
        viewed("SM-R400", 3000L);

        // The view times 1000, 2000 and 3000 give SM-R400 first, then SM-S918. GONE-1, viewed at
        // 2000, has no Product row, so it is dropped and the size is 2, not 3.
        List<Product> products = DbHelperFactory.getInstance().getRecentlyViewedProducts();

        assertEquals(2, products.size());
        assertEquals("SM-R400", products.get(0).getProductId());
        assertEquals("SM-S918", products.get(1).getProductId());
    }
}
