package com.zendevia.datatracking.internal.config.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resume frame for the static FeedVastFetch. It has no bound owner, and the repository travels in
 * savedRepository.
 */
public final class ConfigLoadContinuation extends ContinuationImpl {
    public VastTrackingRepository savedRepository;
    public int label;
    public Object result;

    public ConfigLoadContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so FeedVastFetch reads its state here and not from the four
        // null arguments.
        this.label |= Integer.MIN_VALUE;
        return FeedVastFetchKt.FeedVastFetch(null, null, null, null, this);
    }
}
