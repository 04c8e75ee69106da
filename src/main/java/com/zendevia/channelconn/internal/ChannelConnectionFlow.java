/*
 * Flow of LivestreamMessage built over an upstream flow: each collect wraps the downstream
 * collector in a LivestreamMessageCollector tied to the controller and collects the upstream with
 * it.
 */
package com.zendevia.channelconn.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelConnectionFlow implements Flow<LivestreamMessage> {
    public final LivestreamWebSocketControllerImpl this$0;
    public final Flow upstream;

    public ChannelConnectionFlow(Flow flow, LivestreamWebSocketControllerImpl livestreamWebSocketControllerImpl) {
        this.upstream = flow;
        this.this$0 = livestreamWebSocketControllerImpl;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new LivestreamMessageCollector(flowCollector, this.this$0), continuation);
        // The suspension marker passes through so the caller suspends; a finished collect is
        // reported as Unit, whatever the upstream returned.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
