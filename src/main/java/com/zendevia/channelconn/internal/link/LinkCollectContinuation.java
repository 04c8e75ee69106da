/*
 * Holds the resume state for a suspended LinkCreatedMapper.emit call and, when resumed, calls emit
 * again with itself.
 */
package com.zendevia.channelconn.internal.link;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LinkCollectContinuation extends ContinuationImpl {
    public LinkCollectContinuation(LinkCreatedMapper linkCreatedMapper, Continuation continuation) {
        super(continuation);
        this.collector = linkCreatedMapper;
    }

    /**
     * Value or failure delivered on resumption; invokeSuspend writes it before re-entering emit.
     */
    public Object result;

    public int label;

    public final LinkCreatedMapper collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
