/*
 * Resume frame for EventSender.sendEvents. Besides the label and last result it keeps the sender,
 * the event, a map, an iterator and the current EventRequest, so sendEvents can continue iterating
 * from the same position after a suspension.
 */
package com.zendevia.datatracking.internal.sender;

import com.zendevia.datatracking.TrackingEvent;
import com.zendevia.datatracking.internal.request.EventRequest;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendEventsContinuation extends ContinuationImpl {
    public EventSender savedSender;
    public TrackingEvent event;
    public Map savedMap;
    public Iterator iterator;
    public EventRequest request;
    public int label;
    public Object result;
    public final EventSender sender;

    public SendEventsContinuation(EventSender eventSender, Continuation continuation) {
        super(continuation);
        this.sender = eventSender;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // With the sign bit set, sendEvents ignores the null event and restores the iterator and
        // request from this frame.
        return this.sender.sendEvents(null, this);
    }
}
