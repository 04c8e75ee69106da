/*
 * Collects ProductDetailsState values and hands each one's item list to the fragment's adapter
 * through submitList, so the shown list follows the latest state emitted.
 */
package com.zendevia.shopping.internal.productdetails;

import kotlin.Unit;

public final class ProductDetailsListCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final ProductDetailsFragment owner;

    public ProductDetailsListCollector(ProductDetailsFragment productDetailsFragment) {
        this.owner = productDetailsFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        ProductDetailsState productDetailsState = (ProductDetailsState) value;
        // The adapter is fetched on every emit rather than held here.
        this.owner.adapter.getValue().submitList(productDetailsState.getItems());
        return Unit.INSTANCE;
    }
}
