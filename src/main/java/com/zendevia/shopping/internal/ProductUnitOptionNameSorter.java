package com.zendevia.shopping.internal;

import com.zendevia.common.product.ProductUnitOption;

import java.util.Comparator;

/**
 * Orders unit options by name exactly as ProductUnitOptionNameComparator does, through kotlin.comparisons.ComparisonsKt.compareValues.
 */
public final class ProductUnitOptionNameSorter implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object option, Object otherOption) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ProductUnitOption) option).getName(), ((ProductUnitOption) otherOption).getName());
    }
}
