/*
 * Flow over a ChannelConnectionFlow for a ChatDataSource whose collect wraps the downstream
 * collector in a ChatModerationFlow and collects the upstream with it, so each upstream item goes
 * to that wrapper.
 */
package com.zendevia.channelconn.internal.chat;

import com.zendevia.channelconn.internal.ChannelConnectionFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChatLikeFlow implements Flow {
    public final ChatDataSource this$0;
    public final Flow upstream;

    public ChatLikeFlow(ChannelConnectionFlow flow, ChatDataSource chatDataSource) {
        this.upstream = flow;
        this.this$0 = chatDataSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object collect = this.upstream.collect(new ChatModerationFlow(flowCollector, this.this$0), continuation);
        // Any non-suspended outcome of the upstream collect is replaced by Unit; the suspension
        // marker is returned as is.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
