/*
 * Resumable state for LivestreamWebSocketControllerImpl.connect, holding the step label, the
 * resumption result and a saved controller slot.
 */
package com.zendevia.channelconn.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConnectContinuation extends ContinuationImpl {
    public LivestreamWebSocketControllerImpl L$0;
    public int label;
    public Object result;
    public final LivestreamWebSocketControllerImpl this$0;

    public ConnectContinuation(LivestreamWebSocketControllerImpl livestreamWebSocketControllerImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = livestreamWebSocketControllerImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Kept before the label changes; the OR below keeps the step bits, so label 2 becomes
        // -2147483646.
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.connect(this);
    }
}
