/*
 * Holds the resume point for RemoteEnvironmentDataSource.fetchEnvironmentSettings: each
 * invokeSuspend stores the resumed value in result, sets the sign bit of flags and re-enters that
 * method with itself as the continuation.
 */
package com.zendevia.environmentsettings.internal;

// Continuation state for RemoteEnvironmentDataSource.fetchEnvironmentSettings
public final class ConfigSaveContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;
    public final RemoteEnvironmentDataSource saver;
    /**
     * owner and result start null; only result is written here, once per resumption.
     */
    public RemoteEnvironmentDataSource owner = null;
    public Object result = null;

    public ConfigSaveContinuation(RemoteEnvironmentDataSource remoteEnvironmentDataSource, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.saver = remoteEnvironmentDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as being resumed
        this.flags |= Integer.MIN_VALUE;
        return this.saver.fetchEnvironmentSettings(this);
    }
}
