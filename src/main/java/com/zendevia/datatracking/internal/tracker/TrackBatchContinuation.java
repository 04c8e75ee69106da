/*
 * Resume frame for the static EventTrackerImpl.trackBatch. It carries one saved object, the label
 * and the last result, and invokeSuspend re-enters trackBatch with the bound tracker.
 */
package com.zendevia.datatracking.internal.tracker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackBatchContinuation extends ContinuationImpl {
    public Object savedObject;
    public int label;
    public Object result;
    public final EventTrackerImpl tracker;

    public TrackBatchContinuation(EventTrackerImpl eventTrackerImpl, Continuation continuation) {
        super(continuation);
        this.tracker = eventTrackerImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The tracker goes first because trackBatch is static; the null is replaced by saved state
        // on resume.
        return EventTrackerImpl.trackBatch(this.tracker, null, this);
    }
}
