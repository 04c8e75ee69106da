/*
 * Resume frame for VastTrackingRepository.getConfigModels. It keeps a saved repository, an object,
 * a string and a Mutex across suspension points with the label and last result, and invokeSuspend
 * re-enters getConfigModels with itself.
 */
package com.zendevia.datatracking.internal.config.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfigModelsContinuation extends ContinuationImpl {
    public VastTrackingRepository savedRepository;
    public Object savedObject;
    public String savedString;
    public kotlinx.coroutines.sync.Mutex lock;
    public int label;
    public Object result;
    public final VastTrackingRepository repository;

    public ConfigModelsContinuation(VastTrackingRepository vastTrackingRepository, Continuation continuation) {
        super(continuation);
        this.repository = vastTrackingRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Both null arguments are placeholders; on a resume getConfigModels takes its locals,
        // including the Mutex, from this frame.
        return this.repository.getConfigModels(null, null, this);
    }
}
