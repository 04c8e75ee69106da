/*
 * Compares products only by ProductListUtils.isInStock, so null products and products without
 * details count as in stock.
 */
package com.samsung.ecomm.util.comparator;

import com.samsung.ecomm.util.ProductListUtils;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

import java.util.Comparator;

/** Puts products in stock before those out of stock; a stable sort keeps the order within each. */
public class ProductComparator implements Comparator<Product> {

    @Override
    public int compare(Product first, Product second) {
        // The flags are negated: in stock becomes false, and Boolean.compare sorts false before
        // true.
        return Boolean.compare(!ProductListUtils.isInStock(first), !ProductListUtils.isInStock(second));
    }
}
