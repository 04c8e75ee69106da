package com.zendevia.shopping.internal.productdetails;

import kotlin.Unit;

/**
 * Pushes each new state's item list into the adapter.
 */
public final class ProductDetailsListCollector implements Im.g_2 {
    public final ProductDetailsFragment owner;

    public ProductDetailsListCollector(ProductDetailsFragment productDetailsFragment) {
        this.owner = productDetailsFragment;
    }

    @Override // Im.g_2
    public final Object emit(Object obj, bl.a_2 continuation) {
        // submitList diffs against the current list, so emitting an unchanged list has no visible
        // effect.
        ProductDetailsState productDetailsState = (ProductDetailsState) obj;
        ((ProductDetailsAdapter) this.owner.adapter.getValue()).submitList(productDetailsState.items);
        return Unit.INSTANCE;
    }
}
