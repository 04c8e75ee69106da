package com.zendevia.shopping.internal.productdetails;

import com.zendevia.common.product.ProductImage;

import java.util.Comparator;

/**
 * Sorts product images by their position value through kotlin.comparisons.ComparisonsKt.d.
 */
public final class ProductImagePositionComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ProductImage) obj).getPosition(), ((ProductImage) obj2).getPosition());
    }
}
