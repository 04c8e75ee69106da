/*
 * Carries the resume state of a suspended NewPollCollector.emit call. When resumed, it stores the
 * result, sets the resumption flag and re-enters emit.
 */
package com.zendevia.channelconn.internal.poll;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollCollectContinuation extends ContinuationImpl {
    public PollCollectContinuation(NewPollCollector newPollCollector, Continuation continuation) {
        super(continuation);
        this.collector = newPollCollector;
    }

    /**
     * Holds the resumed value, which may be a failure, for the re-entered emit.
     */
    public Object result;

    public int label;

    public final NewPollCollector collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
