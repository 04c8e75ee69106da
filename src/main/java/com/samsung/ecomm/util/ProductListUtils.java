package com.samsung.ecomm.util;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

import java.util.Comparator;
import java.util.List;

/** Orders the product lists of the search screens. */
public final class ProductListUtils {

    private ProductListUtils() {
    }

    /** Puts the products in catalogue order (their ordinal; products without one last), in place. */
    public static void sortProductList(List<Product> products) {
        products.sort(Comparator.comparing(Product::getProductOrdinal, Comparator.nullsLast(Comparator.naturalOrder())));
    }
}
