/*
 * Resume state for a suspended InitialPollsCollector.emit call; invokeSuspend saves the incoming
 * value, flags label and calls emit again with this object.
 */
package com.zendevia.channelconn.internal.poll;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollEmitContinuation extends ContinuationImpl {
    public PollEmitContinuation(InitialPollsCollector initialPollsCollector, Continuation continuation) {
        // The caller's continuation is kept as the completion and receives the final outcome of
        // emit.
        super(continuation);
        this.emitter = initialPollsCollector;
    }

    public Object result;

    public int label;

    public final InitialPollsCollector emitter;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
