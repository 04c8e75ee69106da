/*
 * Flow of ToggleEvent over an upstream flow for a LivestreamEntityService: collect wraps the
 * downstream collector in a ToggleEventCollector and collects the upstream through it.
 */
package com.zendevia.channelconn.internal.entity;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EntityFlow implements Flow<ToggleEvent> {
    public final LivestreamEntityService this$0;
    public final Flow upstream;

    public EntityFlow(Flow flow, LivestreamEntityService livestreamEntityService) {
        this.upstream = flow;
        this.this$0 = livestreamEntityService;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new ToggleEventCollector(flowCollector, this.this$0), continuation);
        // COROUTINE_SUSPENDED is passed up by identity so the caller suspends; a completed collect
        // is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
