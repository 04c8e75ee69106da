/*
 * Flow of ChannelEntity over an upstream flow for a LivestreamEntityService: each collect wraps
 * the downstream collector in a new HighlightEventCollector and collects the upstream into it.
 */
package com.zendevia.channelconn.internal.entity;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EntityMappingFlow implements Flow<ChannelEntity> {
    public final LivestreamEntityService this$0;
    public final Flow upstream;

    public EntityMappingFlow(Flow flow, LivestreamEntityService livestreamEntityService) {
        this.upstream = flow;
        this.this$0 = livestreamEntityService;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new HighlightEventCollector(flowCollector, this.this$0), continuation);
        // The upstream result is checked only for COROUTINE_SUSPENDED, which is returned so
        // suspension reaches the caller; anything else becomes Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
