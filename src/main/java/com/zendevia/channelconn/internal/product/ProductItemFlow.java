/*
 * Turns an upstream flow into LivestreamProductDisableEvent values by collecting it through a new
 * DisableEventMapper that wraps the downstream collector and the product data source.
 */
package com.zendevia.channelconn.internal.product;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.product.LivestreamProductDisableEvent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProductItemFlow implements Flow<LivestreamProductDisableEvent> {

    public final Flow upstream;

    public final ProductDataSource interactor;

    public ProductItemFlow(Flow entityUpdateFlow, ProductDataSource interactor) {
        this.upstream = entityUpdateFlow;
        this.interactor = interactor;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Each call builds its own DisableEventMapper and re-collects the upstream; collect never
        // emits directly.
        Object collect = upstream.collect(new DisableEventMapper(flowCollector, interactor), continuation);
        // A suspended upstream is passed through to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        // The upstream finished without suspending, so Unit is returned.
        return Unit.INSTANCE;
    }
}
