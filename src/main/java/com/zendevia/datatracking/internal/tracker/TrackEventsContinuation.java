/*
 * Resume frame that re-enters the static EventTrackerImpl.trackEngagement. It saves the tracker,
 * an iterator and the current RequestEntry with the label and last result, so the method can
 * continue its loop over entries after a suspension.
 */
package com.zendevia.datatracking.internal.tracker;

import com.zendevia.datatracking.internal.request.RequestEntry;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackEventsContinuation extends ContinuationImpl {
    public EventTrackerImpl savedTracker;
    public Iterator iterator;
    public RequestEntry entry;
    public int label;
    public Object result;
    public final EventTrackerImpl tracker;

    public TrackEventsContinuation(EventTrackerImpl eventTrackerImpl, Continuation continuation) {
        super(continuation);
        this.tracker = eventTrackerImpl;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The bound tracker is passed first because trackEngagement is static; the sign-marked
        // label makes it read iterator and entry from here.
        return EventTrackerImpl.trackEngagement(this.tracker, null, this);
    }
}
