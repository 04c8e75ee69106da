/*
 * Produces LivestreamLinkHighlightEvent values from an upstream flow by collecting it through a
 * new LinkHighlightEventMapper that wraps the downstream collector and the link data source. No
 * item reaches the collector except through that mapper, and nothing here catches exceptions
 * raised during collection.
 */
package com.zendevia.channelconn.internal.link;

import com.zendevia.channelconn.internal.entity.EntityMappingFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.link.LivestreamLinkHighlightEvent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LinkEntityFlow implements Flow<LivestreamLinkHighlightEvent> {

    public final Flow upstream;

    public final LivestreamLinkDataSourceImpl mapper;

    /**
     * Stores both references without checks; a null upstream fails only once collect is called.
     */
    public LinkEntityFlow(Flow entityMappingFlow, LivestreamLinkDataSourceImpl dataSource) {
        this.upstream = entityMappingFlow;
        this.mapper = dataSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = upstream.collect(new LinkHighlightEventMapper(flowCollector, mapper), continuation);
        // A suspended upstream is passed through to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
