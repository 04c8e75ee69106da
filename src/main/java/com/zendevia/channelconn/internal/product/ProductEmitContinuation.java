/*
 * Resume state for a suspended HighlightEventMapper.emit call: invokeSuspend records the result,
 * marks label and calls emit again with this continuation.
 */
package com.zendevia.channelconn.internal.product;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductEmitContinuation extends ContinuationImpl {
    public ProductEmitContinuation(HighlightEventMapper highlightEventMapper, Continuation continuation) {
        super(continuation);
        this.collector = highlightEventMapper;
    }

    /**
     * Resumed value, which may wrap a failure, kept for the re-entered emit.
     */
    public Object result;

    public int label;

    public final HighlightEventMapper collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
