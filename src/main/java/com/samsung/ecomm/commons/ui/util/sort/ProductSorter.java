/*
 * Reorders a product list in place according to a Sort value. The sort keys are the sale price,
 * the launch date, or the review rating taken from the product's Details. A null key always goes
 * last, and any other Sort leaves the list as it was.
 */
package com.samsung.ecomm.commons.ui.util.sort;

import com.sec.android.milksdk.core.db.model.greenDaoModel.Details;
import com.sec.android.milksdk.core.db.model.greenDaoModel.Product;

import java.util.Comparator;
import java.util.List;

/**
 * Puts a product list in a sort's order, in place: by sale price, by launch date (newest first) or
 * by review rating (highest first); products without the value go last. Relevance keeps the order.
 */
public final class ProductSorter {

    private ProductSorter() {
    }

    /**
     * A null sort or a null list returns at once; the list must be mutable, because List.sort
     * writes into it.
     */
    public static void sort(Sort sort, List<Product> products) {
        if (sort == null || products == null) {
            return;
        }
        switch (sort) {
            case PRICE_LOW_TO_HIGH:
                // List.sort is stable, so equal prices keep their order; for example, prices 5,
                // null, 3 become 3, 5, null, and for PRICE_HIGH_TO_LOW they become 5, 3, null.
                products.sort(Comparator.comparing(Product::getSalePriceFloat, Comparator.nullsLast(Comparator.<Float>naturalOrder())));
                break;
            case PRICE_HIGH_TO_LOW:
                products.sort(Comparator.comparing(Product::getSalePriceFloat, Comparator.nullsLast(Comparator.<Float>reverseOrder())));
                break;
            case NEWEST:
                // Launch dates are compared as text, so newest-first holds only while the date
                // strings sort in time order.
                products.sort(Comparator.comparing(ProductSorter::launchDate, Comparator.nullsLast(Comparator.<String>reverseOrder())));
                break;
            case HIGHEST_RATED:
                products.sort(Comparator.comparing(ProductSorter::rating, Comparator.nullsLast(Comparator.<Float>reverseOrder())));
                break;
            default:
                break;
        }
    }

    /**
     * A product without Details has no launch date and goes last.
     */
    private static String launchDate(Product product) {
        Details details = product.getDetails();
        return details == null ? null : details.getDetailsProductLaunchDate();
    }

    private static Float rating(Product product) {
        Details details = product.getDetails();
        return details == null ? null : details.getDetailsReviewRating();
    }
}
