/*
 * Orders promo offer products by a stock field that is held as a string.
 */
package com.samsung.ecomm.util.comparators;

import com.sec.android.milksdk.core.db.model.greenDaoModel.PromoOfferProducts;

import java.util.Comparator;

/** Puts the offered products in stock before those out of stock; a stable sort keeps the order within each. */
public class ProductComparator implements Comparator<PromoOfferProducts> {

    @Override
    public int compare(PromoOfferProducts first, PromoOfferProducts second) {
        return Boolean.compare(!inStock(first), !inStock(second));
    }

    private static boolean inStock(PromoOfferProducts product) {
        // A null field, "true" in any case, or "in_stock" in any case counts as in stock; anything
        // else, such as "false", puts the product after.
        return product.getInStock() == null || Boolean.parseBoolean(product.getInStock())
                || "in_stock".equalsIgnoreCase(product.getInStock());
    }
}
