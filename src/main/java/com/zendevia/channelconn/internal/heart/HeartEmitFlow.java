/*
 * Turns an upstream flow into a Flow<Boolean> by routing every collected item through a fresh
 * HeartCountEnabledMapper, which holds the downstream collector and the heart data source. collect
 * itself never emits.
 */
package com.zendevia.channelconn.internal.heart;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class HeartEmitFlow implements Flow<Boolean> {

    public final Flow upstream;

    public final LivestreamHeartDataSourceImpl mapper;

    public HeartEmitFlow(Flow channelConnectionFlow, LivestreamHeartDataSourceImpl dataSource) {
        this.upstream = channelConnectionFlow;
        this.mapper = dataSource;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        // A new mapper is made on each collect call, so two collectors never share a mapper
        // instance; the upstream is collected again each time.
        Object collect = upstream.collect(new HeartCountEnabledMapper(collector, mapper), continuation);
        // A suspended upstream is passed through to the caller.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
