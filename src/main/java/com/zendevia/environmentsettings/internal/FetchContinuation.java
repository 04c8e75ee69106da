/*
 * Resume record for EnvironmentSettingsRepositoryImpl.fetch: invokeSuspend saves the resumed value
 * in result, sets the top bit of flags and calls fetch again with this object, passing on its
 * return value.
 */
package com.zendevia.environmentsettings.internal;

// Continuation state for EnvironmentSettingsRepositoryImpl.fetch
public final class FetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;
    public final EnvironmentSettingsRepositoryImpl fetcher;
    public Object result;
    /**
     * This class never writes state or source; they start null.
     */
    public Object state;
    public kotlinx.coroutines.sync.Mutex source;

    public FetchContinuation(EnvironmentSettingsRepositoryImpl environmentSettingsRepositoryImpl, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.fetcher = environmentSettingsRepositoryImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as being resumed
        this.flags |= Integer.MIN_VALUE;
        return this.fetcher.fetch(this);
    }
}
