/*
 * Captures the suspended state of InitialLinksMapper.emit so the call can continue; invokeSuspend
 * saves the result, flags resumption in label and re-enters emit.
 */
package com.zendevia.channelconn.internal.link;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LinkEmitContinuation extends ContinuationImpl {
    public LinkEmitContinuation(InitialLinksMapper initialLinksMapper, Continuation continuation) {
        super(continuation);
        this.collector = initialLinksMapper;
    }

    public Object result;

    /**
     * Step number of the suspended emit; invokeSuspend sets its high bit on each resumption.
     */
    public int label;

    public final InitialLinksMapper collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
