/*
 * Wraps a StateFlow of options state so that each collector receives values routed through a
 * ProductOptionsMapper that also holds the view model. Nothing runs until collect is called, and
 * each call builds its own mapper.
 */
package com.zendevia.shopping.internal.productoptions;

import kotlin.Unit;

public final class ProductOptionsStateFlow implements kotlinx.coroutines.flow.Flow<ProductOptionsState> {
    public final ProductOptionsViewModel owner;
    public final kotlinx.coroutines.flow.Flow upstream;

    public ProductOptionsStateFlow(kotlinx.coroutines.flow.StateFlow stateFlow, ProductOptionsViewModel productOptionsViewModel) {
        this.upstream = stateFlow;
        this.owner = productOptionsViewModel;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object collect = this.upstream.collect(new ProductOptionsMapper(flowCollector, this.owner), continuation);
        // The suspended marker is passed back unchanged so the caller suspends; otherwise
        // completion reports Unit.
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
