/*
 * Turns an upstream flow into a flow of LivestreamStatusEvent. Collecting wraps the caller's
 * collector and the status data source in a LivestreamStatusMapper and collects the upstream into
 * it, so every upstream item goes through that mapper before the caller sees it.
 */
package com.zendevia.channelconn.internal.status;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import com.zendevia.channelconn.status.LivestreamStatusEvent;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class StatusFlow implements Flow<LivestreamStatusEvent> {
    public final LivestreamStatusDataSourceImpl handler;
    public final Flow upstream;

    public StatusFlow(Flow channelConnectionFlow, LivestreamStatusDataSourceImpl livestreamStatusDataSourceImpl) {
        this.upstream = channelConnectionFlow;
        this.handler = livestreamStatusDataSourceImpl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // A fresh mapper is built on each collect, so two collectors share only the data source.
        Object collect = this.upstream.collect(new LivestreamStatusMapper(flowCollector, this.handler), continuation);
        // The suspension marker is handed back unchanged so the caller suspends too; otherwise the
        // upstream finished, reported as Unit.
        if (collect == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
