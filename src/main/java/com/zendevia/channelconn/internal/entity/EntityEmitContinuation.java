/*
 * Resumable state for HighlightEventCollector.emit, holding the step label and the resumption
 * result.
 */
package com.zendevia.channelconn.internal.entity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntityEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HighlightEventCollector this$0;

    public EntityEmitContinuation(HighlightEventCollector highlightEventCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = highlightEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value and this continuation; its return, whether
        // COROUTINE_SUSPENDED or a finished value, goes back unchanged.
        return this.this$0.emit(null, this);
    }
}
