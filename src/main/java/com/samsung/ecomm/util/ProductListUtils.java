/*
 * Sorts and filters lists of catalogue products for the search screens. Both filters drop whatever
 * isInStock rejects, and the stock comparator orders by the same test. Sorting and filtering
 * change the caller's list in place, so it must be mutable; getSearchProducts builds a new list
 * instead.
 */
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
        // Natural order of the ordinal with nulls last, e.g. ordinals 3, null, 1 become 1, 3,
        // null; List.sort is stable, so equal ordinals keep their order.
        products.sort(Comparator.comparing(Product::getProductOrdinal, Comparator.nullsLast(Comparator.naturalOrder())));
    }

    /** A product is in stock unless its stock flag says not available ("N") or pre-order ("PO"). */
    public static boolean isInStock(Product product) {
        if (product == null || product.getDetails() == null) {
            // Without a product or its details there is no flag to read, so it counts as in stock.
            return true;
        }
        String flag = product.getDetails().getDetailsStockFlag();
        return flag == null || !(flag.equalsIgnoreCase("N") || flag.equalsIgnoreCase("PO"));
    }

    /** Applies the availability filter ("A"): leaves only the products in stock, in place. */
    public static void applyFilterOption(List<Product> products) {
        if (products != null) {
            products.removeIf(product -> !isInStock(product));
        }
    }

    /** The products of a search that the suggestions show: those filed under a category (taxonomy path), in order. */
    public static List<Product> getSearchProducts(List<Product> products) {
        List<Product> result = new java.util.ArrayList<>();
        for (Product product : products) {
            if (product.getTaxonomyPath() != null && !product.getTaxonomyPath().isEmpty()) {
                result.add(product);
            }
        }
        return result;
    }

    /** Leaves out of the suggested products those not in stock, in place. */
    public static void applyProductFilter(List<Product> products) {
        products.removeIf(product -> !isInStock(product));
    }
}
