/*
 * Resumable state for LivestreamWebSocketControllerImpl.sendMessage, holding the step label, the
 * resumption result and a saved controller slot.
 */
package com.zendevia.channelconn.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChannelCallContinuation extends ContinuationImpl {
    public LivestreamWebSocketControllerImpl L$0;
    public int label;
    public Object result;
    public final LivestreamWebSocketControllerImpl this$0;

    public ChannelCallContinuation(LivestreamWebSocketControllerImpl livestreamWebSocketControllerImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = livestreamWebSocketControllerImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters sendMessage with a null message and this continuation; whatever it returns,
        // COROUTINE_SUSPENDED or a value, goes back to the resumer unchanged.
        return this.this$0.sendMessage(null, this);
    }
}
