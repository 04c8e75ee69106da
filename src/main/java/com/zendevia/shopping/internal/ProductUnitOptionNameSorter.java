package com.zendevia.shopping.internal;

import com.zendevia.common.product.ProductUnitOption;

import java.util.Comparator;

/**
 * Orders unit options by name exactly as ProductUnitOptionNameComparator does, through kotlin.comparisons.ComparisonsKt.d.
 */
public final class ProductUnitOptionNameSorter implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ProductUnitOption) obj).getName(), ((ProductUnitOption) obj2).getName());
    }
}
