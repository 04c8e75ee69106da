/*
 * Reads the recently viewed SKUs newest first and hands them to ProductDbHelper to turn into
 * stored products. It also records the device's store id in the preferences. It keeps no state
 * other than its lazily created single instance.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.RecentlyViewed;
import com.sec.android.milksdk.core.db.model.greenDaoModel.RecentlyViewedDao;
import com.sec.android.milksdk.util.Prefs;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop screens' way into the local data: the products the user viewed last, and the store the
 * data on the device is for (the store of the active account, kept in the preferences).
 */
public class DbHelperFactory {

    /**
     * Package-private so that other helpers in this package can read the same preference key.
     */
    static final String KEY_STORE_ID = "db_store_id";

    private static DbHelperFactory instance;

    public static synchronized DbHelperFactory getInstance() {
        if (instance == null) {
            instance = new DbHelperFactory();
        }
        return instance;
    }

    /** The stored products of the recently viewed SKUs, the latest first; SKUs with no stored product are left out. */
    public List<Product> getRecentlyViewedProducts() {
        List<String> skus = new ArrayList<>();
        for (RecentlyViewed viewed : DatabaseHelper.getDaoSession().getRecentlyViewedDao().queryBuilder()
                .orderDesc(RecentlyViewedDao.Properties.RecentlyViewedTimeStamp).list()) {
            // The SKUs are gathered in timestamp order. Viewing a SKU twice gives it twice, if it
            // has two rows.
            skus.add(viewed.getRecentlyViewedProductSku());
        }
        return ProductDbHelper.getInstance().getProductsBySku(skus);
    }

    public void updateStoreId(String storeId) {
        // Stores the id as given; a null id is passed straight to Prefs.
        Prefs.putString(KEY_STORE_ID, storeId);
    }
}
