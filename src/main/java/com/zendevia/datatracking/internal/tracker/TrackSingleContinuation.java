/*
 * Resume frame for the static EventTrackerImpl.trackSingle. It keeps the event and an iterator
 * with the label and last result, so trackSingle can continue its iteration after a suspension.
 */
package com.zendevia.datatracking.internal.tracker;

import com.zendevia.datatracking.TrackingEvent;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackSingleContinuation extends ContinuationImpl {
    public TrackingEvent event;
    public Iterator iterator;
    public int label;
    public Object result;
    public final EventTrackerImpl tracker;

    public TrackSingleContinuation(EventTrackerImpl eventTrackerImpl, Continuation continuation) {
        super(continuation);
        this.tracker = eventTrackerImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The tracker is passed explicitly to the static method, and the null event is replaced by
        // the saved event on resume.
        return EventTrackerImpl.trackSingle(this.tracker, null, this);
    }
}
