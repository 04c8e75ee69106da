/*
 * Wraps a StateFlow so that each collector receives values routed through an ItemsStateMapper that
 * also holds the view model. Nothing runs until collect is called, and each collect call builds
 * its own mapper.
 */
package com.zendevia.shopping.internal.productdetails;

import kotlin.Unit;

public final class ProductDetailsStateFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow upstream;
    public final ProductDetailsViewModel viewModel;

    public ProductDetailsStateFlow(kotlinx.coroutines.flow.StateFlow stateFlow, ProductDetailsViewModel productDetailsViewModel) {
        this.upstream = stateFlow;
        this.viewModel = productDetailsViewModel;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object collect = this.upstream.collect(new ItemsStateMapper(flowCollector, this.viewModel), continuation);
        // The suspended marker is passed back unchanged so the caller suspends; otherwise
        // completion reports Unit.
        return collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
