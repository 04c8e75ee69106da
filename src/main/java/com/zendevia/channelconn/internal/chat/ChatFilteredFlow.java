/*
 * Flow over a ChannelConnectionFlow for a ChatDataSource: collect wraps the downstream collector
 * in a ChatMessageFlow and collects the upstream through it, so every upstream item is delivered
 * to that wrapper.
 */
package com.zendevia.channelconn.internal.chat;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChatFilteredFlow implements Flow {
    public final ChatDataSource this$0;
    public final Flow upstream;

    public ChatFilteredFlow(ChannelConnectionFlow flow, ChatDataSource chatDataSource) {
        this.upstream = flow;
        this.this$0 = chatDataSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new ChatMessageFlow(flowCollector, this.this$0), continuation);
        // Suspension is passed up as COROUTINE_SUSPENDED; a completed collection is reported as
        // Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
