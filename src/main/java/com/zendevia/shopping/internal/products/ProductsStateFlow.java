/*
 * Wraps a StateFlow of products state so that each collector receives values routed through a
 * ProductsStateMapper that also holds the view model. Each collect call builds its own mapper.
 */
package com.zendevia.shopping.internal.products;

import kotlin.Unit;

public final class ProductsStateFlow implements kotlinx.coroutines.flow.Flow<ProductsState> {
    public final ProductsViewModel owner;
    public final kotlinx.coroutines.flow.Flow upstream;

    public ProductsStateFlow(kotlinx.coroutines.flow.StateFlow stateFlow, ProductsViewModel productsViewModel) {
        this.upstream = stateFlow;
        this.owner = productsViewModel;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object collect = this.upstream.collect(new ProductsStateMapper(flowCollector, this.owner), continuation);
        // The suspended marker is passed back unchanged so the caller suspends; otherwise
        // completion reports Unit.
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
