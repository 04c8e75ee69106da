/*
 * Holds the resume state of a suspended PollDataSource.pollInteract call; invokeSuspend records
 * the result, flags label and re-enters pollInteract with itself.
 */
package com.zendevia.channelconn.internal.poll;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PollInteractContinuation extends ContinuationImpl {
    public PollInteractContinuation(PollDataSource pollDataSource, Continuation continuation) {
        super(continuation);
        this.interactor = pollDataSource;
    }

    public Object result;

    public int label;

    public final PollDataSource interactor;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        // pollInteract gets this object back as its continuation, and its return value is handed
        // on unchanged.
        return this.interactor.pollInteract(null, null, this);
    }
}
