/*
 * Resumable state for LivestreamMessageCollector.emit, keeping only the step label and the
 * resumption result.
 */
package com.zendevia.channelconn.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LivestreamMessageCollector this$0;

    public EmitContinuation(LivestreamMessageCollector livestreamMessageCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = livestreamMessageCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The value argument is null on re-entry; emit receives this continuation, and its return
        // goes straight back to the resumer.
        return this.this$0.emit(null, this);
    }
}
