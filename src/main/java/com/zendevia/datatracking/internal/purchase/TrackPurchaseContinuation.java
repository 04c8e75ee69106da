/*
 * Resume frame for InternalPurchaseTracker.trackPurchase. It saves the tracker and the
 * TrackPurchaseEvent being built, with the label and last result, and invokeSuspend re-enters
 * trackPurchase with five null arguments and itself.
 */
package com.zendevia.datatracking.internal.purchase;

import com.zendevia.datatracking.TrackingEvent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TrackPurchaseContinuation extends ContinuationImpl {
    public InternalPurchaseTracker savedTracker;
    public TrackingEvent.VisitorEvent.TrackPurchaseEvent purchaseEvent;
    public int label;
    public Object result;
    public final InternalPurchaseTracker tracker;

    public TrackPurchaseContinuation(InternalPurchaseTracker internalPurchaseTracker, Continuation continuation) {
        super(continuation);
        this.tracker = internalPurchaseTracker;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On a resume the five null arguments are not read; trackPurchase takes its state from
        // savedTracker and purchaseEvent.
        return this.tracker.trackPurchase(null, null, null, null, null, this);
    }
}
