/*
 * Answers wishlist questions from the Wishlist table, counting only rows whose status is
 * DbHelper's synced, add-pending or add-sent constant. getWishListProducts walks those rows by id
 * and looks each SKU up in the product table, and isInWishlist counts the matching rows.
 */
package com.sec.android.milksdk.core.db.helpers;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;
import com.sec.android.milksdk.core.db.model.greenDaoModel.ProductDao;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Wishlist;
import com.sec.android.milksdk.core.db.model.greenDaoModel.WishlistDao;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the wishlist as the user sees it: the rows DbHelper keeps that are not removed
 * (statuses 0, 1 and 2).
 */
public class WishListDbHelper {

    private static WishListDbHelper instance;

    public static synchronized WishListDbHelper getInstance() {
        if (instance == null) {
            instance = new WishListDbHelper();
        }
        return instance;
    }

    /**
     * Builds a fresh QueryBuilder on each call, so conditions a caller adds never carry over into
     * the next query.
     */
    private QueryBuilder<Wishlist> liveWishes() {
        return DatabaseHelper.getDaoSession().getWishlistDao().queryBuilder()
                .where(WishlistDao.Properties.Status.in(DbHelper.WISH_SYNCED, DbHelper.WISH_ADD_PENDING, DbHelper.WISH_ADD_SENT));
    }

    /** The stored products of the wishlist, in the order the SKUs were added; SKUs without a stored product are left out. */
    public List<Product> getWishListProducts() {
        List<Product> products = new ArrayList<>();
        // Ascending id gives insertion order. Each wish costs one product query, and hidden
        // products are included because Display is not filtered.
        for (Wishlist wish : liveWishes().orderAsc(WishlistDao.Properties.Id).list()) {
            List<Product> found = DatabaseHelper.getProductDao().queryBuilder()
                    .where(ProductDao.Properties.ProductId.eq(wish.getSkuId())).limit(1).list();
            if (!found.isEmpty()) {
                products.add(found.get(0));
            }
        }
        return products;
    }

    public boolean isInWishlist(String sku) {
        // The SKU condition is ANDed with the status filter; because the test is count > 0, a
        // duplicate wish still answers true.
        return liveWishes().where(WishlistDao.Properties.SkuId.eq(sku)).count() > 0;
    }
}
