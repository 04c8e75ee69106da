/*
 * Flow over a ChannelConnectionFlow for a ChatDataSource: on each call, collect builds a fresh
 * ChatEnabledEventFlow around the downstream collector and collects the upstream into it.
 */
package com.zendevia.channelconn.internal.chat;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChatMappingFlow implements Flow {
    public final ChatDataSource this$0;
    public final Flow upstream;

    public ChatMappingFlow(ChannelConnectionFlow flow, ChatDataSource chatDataSource) {
        this.upstream = flow;
        this.this$0 = chatDataSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new ChatEnabledEventFlow(flowCollector, this.this$0), continuation);
        // An identity check against COROUTINE_SUSPENDED forwards suspension; any completed result
        // is reported to the caller as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
