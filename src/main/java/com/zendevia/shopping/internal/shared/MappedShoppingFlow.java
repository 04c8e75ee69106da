/*
 * Adapts a SharedFlow into a Flow of product lists: each collect call subscribes to the upstream
 * with the caller's collector wrapped in a NonEmptyListFilter.
 */
package com.zendevia.shopping.internal.shared;

import kotlin.Unit;

public final class MappedShoppingFlow implements kotlinx.coroutines.flow.Flow<java.util.List<com.zendevia.common.product.Product>> {
    public final kotlinx.coroutines.flow.Flow upstream;

    public MappedShoppingFlow(kotlinx.coroutines.flow.SharedFlow sourceFlow) {
        this.upstream = sourceFlow;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, kotlin.coroutines.Continuation continuation) {
        Object collect = this.upstream.collect(new NonEmptyListFilter(flowCollector), continuation);
        // A suspended upstream collection passes the suspension marker straight back to the
        // caller; otherwise completion is reported as Unit.
        if (collect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }

}
