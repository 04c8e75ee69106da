/*
 * Saves the suspended progress of PollHighlightCollector.emit and resumes it by calling emit again
 * with this object as its continuation.
 */
package com.zendevia.channelconn.internal.poll;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollHandlerContinuation extends ContinuationImpl {
    public PollHandlerContinuation(PollHighlightCollector pollHighlightCollector, Continuation continuation) {
        super(continuation);
        this.handler = pollHighlightCollector;
    }

    public Object result;

    public int label;

    public final PollHighlightCollector handler;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, including the suspended marker, is returned unchanged from this
        // resumption.
        return this.handler.emit(null, this);
    }
}
