package com.zendevia.shopping.internal;

import com.zendevia.common.product.ProductUnitOption;

import java.util.Comparator;

/**
 * Orders unit options by name through kotlin.comparisons.ComparisonsKt.compareValues, so the ordering of a null name depends on that
 * helper.
 */
public final class ProductUnitOptionNameComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object option, Object otherOption) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ProductUnitOption) option).getName(), ((ProductUnitOption) otherOption).getName());
    }
}
