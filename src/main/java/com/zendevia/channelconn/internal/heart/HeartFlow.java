/*
 * Exposes a Flow of LivestreamHeartEvent over an upstream flow. Each collect builds a
 * HeartEventMapper around the downstream collector and the data source, then collects the upstream
 * into it, so every emitted event passes through that mapper.
 */
package com.zendevia.channelconn.internal.heart;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.heart.LivestreamHeartEvent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class HeartFlow implements Flow<LivestreamHeartEvent> {

    public final Flow upstream;

    public final LivestreamHeartDataSourceImpl mapper;

    public HeartFlow(Flow channelConnectionFlow, LivestreamHeartDataSourceImpl dataSource) {
        this.upstream = channelConnectionFlow;
        this.mapper = dataSource;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = upstream.collect(new HeartEventMapper(collector, mapper), continuation);
        // A suspended upstream is passed through to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        // Upstream finished without suspending; its own return value is dropped in favour of Unit.
        return Unit.INSTANCE;
    }
}
