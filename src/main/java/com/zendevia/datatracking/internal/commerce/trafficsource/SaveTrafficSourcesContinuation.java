/*
 * Resume frame for StorageTrafficSourceRepository.saveTrafficSources. It keeps a long, a string, a
 * CommerceTrackingConfig and two repository references alongside the label and last result, so the
 * method can pick up its locals after each suspension.
 */
package com.zendevia.datatracking.internal.commerce.trafficsource;

import com.zendevia.environmentsettings.CommerceTrackingConfig;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveTrafficSourcesContinuation extends ContinuationImpl {
    public long savedLong;
    public StorageTrafficSourceRepository savedRepository;
    public String savedString;
    public CommerceTrackingConfig config;
    public StorageTrafficSourceRepository otherRepository;
    public int label;
    public Object result;
    public final StorageTrafficSourceRepository repository;

    public SaveTrafficSourcesContinuation(StorageTrafficSourceRepository storageTrafficSourceRepository, Continuation continuation) {
        super(continuation);
        this.repository = storageTrafficSourceRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On a resume the null argument is not used; the sign-marked label makes
        // saveTrafficSources read its saved long, string, config and repositories from this frame.
        return this.repository.saveTrafficSources(null, this);
    }
}
