/*
 * Comparator over ProductImage that reads only the position field.
 */
package com.zendevia.feed.internal.remote.mapper

import com.zendevia.common.product.ProductImage

/** Orders product images by position; images without one come last. */
internal class ProductImageComparator : Comparator<ProductImage> {
    /**
     * Null becomes Int.MAX_VALUE, so positions 2, null, 0 sort as 0, 2, null.
     */
    override fun compare(first: ProductImage, second: ProductImage): Int =
        compareValues(first.position ?: Int.MAX_VALUE, second.position ?: Int.MAX_VALUE)
}
