package com.zendevia.tracking.filter.internal;

/**
 * Holds the suspended state of shouldDropByConfig, including the key being checked.
 */
public final class FilterStepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public TrackingFilterImpl filter;
    public String key;
    public int label;
    public Object result;

    public final TrackingFilterImpl owner;

    public FilterStepContinuation(TrackingFilterImpl trackingFilterImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = trackingFilterImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed frame; the saved key is passed again, as shouldDropByConfig
        // takes a non-null event name.
        this.label |= Integer.MIN_VALUE;
        return this.owner.shouldDropByConfig(this.key, this);
    }
}
