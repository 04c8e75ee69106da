/*
 * Resume frame for StorageTrafficSourceRepository.getTrafficSources. It carries the label, the
 * last result, a saved object and a saved repository reference between suspensions, and
 * invokeSuspend re-enters getTrafficSources with itself as the continuation.
 */
package com.zendevia.datatracking.internal.commerce.trafficsource;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetTrafficSourcesContinuation extends ContinuationImpl {
    public Object savedObject;
    public StorageTrafficSourceRepository savedRepository;
    public int label;
    public Object result;
    public final StorageTrafficSourceRepository repository;

    public GetTrafficSourcesContinuation(StorageTrafficSourceRepository storageTrafficSourceRepository, Continuation continuation) {
        super(continuation);
        this.repository = storageTrafficSourceRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells getTrafficSources to resume from this frame's saved fields rather
        // than begin a new call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.getTrafficSources(this);
    }
}
