/*
 * Comparator ordering ProductImage objects by position; equal positions compare as 0, so a stable
 * sort keeps their input order.
 */
package com.zendevia.shopping.internal.productdetails;

import com.zendevia.common.product.ProductImage;

import java.util.Comparator;

/**
 * Sorts product images by their position value through kotlin.comparisons.ComparisonsKt.compareValues.
 */
public final class ProductImagePositionComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object image, Object otherImage) {
        // Arguments that are not ProductImage throw ClassCastException.
        return kotlin.comparisons.ComparisonsKt.compareValues(((ProductImage) image).getPosition(), ((ProductImage) otherImage).getPosition());
    }
}
