/*
 * Produces LivestreamProductHighlightEvent values from an upstream flow. Each collect creates a
 * HighlightEventMapper around the downstream collector and the product data source and collects
 * the upstream into it, so every event passes through that mapper.
 */
package com.zendevia.channelconn.internal.product;

import com.zendevia.channelconn.internal.entity.EntityMappingFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProductMessageFlow implements Flow<LivestreamProductHighlightEvent> {

    public final Flow upstream;

    public final ProductDataSource interactor;

    public ProductMessageFlow(Flow entityMappingFlow, ProductDataSource productInteractor) {
        this.upstream = entityMappingFlow;
        // Fixed at construction and reused by every collect call; a null upstream fails only when
        // collect runs.
        this.interactor = productInteractor;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = upstream.collect(new HighlightEventMapper(flowCollector, interactor), continuation);
        // A suspended upstream is passed through to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
