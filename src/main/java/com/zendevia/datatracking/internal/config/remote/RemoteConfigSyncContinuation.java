/*
 * Resume frame for RemoteConfigFetcher.fetchVideoPixels. It saves the fetcher and the
 * InternalEventConfig in use with the label and last result, and invokeSuspend re-enters
 * fetchVideoPixels with itself as the continuation.
 */
package com.zendevia.datatracking.internal.config.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteConfigSyncContinuation extends ContinuationImpl {
    public RemoteConfigFetcher savedFetcher;
    public InternalEventConfig savedConfig;
    public int label;
    public Object result;
    public final RemoteConfigFetcher fetcher;

    public RemoteConfigSyncContinuation(RemoteConfigFetcher remoteConfigFetcher, Continuation continuation) {
        super(continuation);
        this.fetcher = remoteConfigFetcher;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The null config is ignored on a resume; the sign-marked label makes fetchVideoPixels
        // read savedConfig instead.
        return this.fetcher.fetchVideoPixels((InternalEventConfig) null, (Continuation) this);
    }
}
