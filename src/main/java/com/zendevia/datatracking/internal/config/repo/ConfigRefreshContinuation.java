/*
 * Resume frame for the static VastTrackingRepository.loadVastFromTag. It carries the label, last
 * result and a saved repository, and invokeSuspend re-enters that method with the bound
 * repository.
 */
package com.zendevia.datatracking.internal.config.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigRefreshContinuation extends ContinuationImpl {
    public VastTrackingRepository savedRepository;
    public int label;
    public Object result;
    public final VastTrackingRepository repository;

    public ConfigRefreshContinuation(VastTrackingRepository vastTrackingRepository, Continuation continuation) {
        super(continuation);
        this.repository = vastTrackingRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Because loadVastFromTag is static, the bound repository is passed as its first argument;
        // the null is replaced by saved state on resume.
        return VastTrackingRepository.loadVastFromTag(this.repository, null, this);
    }
}
