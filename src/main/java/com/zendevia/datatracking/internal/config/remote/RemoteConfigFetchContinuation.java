/*
 * Resume frame for RemoteConfigFetcher.fetchConfigFile. It saves the fetcher and the
 * ExternalEventConfig being handled together with the label and last result, and invokeSuspend
 * re-enters fetchConfigFile with itself.
 */
package com.zendevia.datatracking.internal.config.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteConfigFetchContinuation extends ContinuationImpl {
    public RemoteConfigFetcher savedFetcher;
    public ExternalEventConfig savedConfig;
    public int label;
    public Object result;
    public final RemoteConfigFetcher fetcher;

    public RemoteConfigFetchContinuation(RemoteConfigFetcher remoteConfigFetcher, Continuation continuation) {
        super(continuation);
        this.fetcher = remoteConfigFetcher;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null config is a placeholder; with the sign bit set, fetchConfigFile takes the
        // config from savedConfig.
        return this.fetcher.fetchConfigFile((ExternalEventConfig) null, (Continuation) this);
    }
}
