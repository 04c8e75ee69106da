/*
 * Resumption record for RemoteEnvironmentDataSource.buildEnvironmentSettingsRequest: when the
 * coroutine machinery resumes it, invokeSuspend saves the incoming value in result, sets the top
 * bit of flags and calls the method again with this object, returning whatever that call returns.
 */
package com.zendevia.environmentsettings.internal;

// Continuation state for RemoteEnvironmentDataSource.buildEnvironmentSettingsRequest
public final class ConfigLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int flags;
    public final RemoteEnvironmentDataSource loader;
    public Object result;

    public ConfigLoadContinuation(RemoteEnvironmentDataSource remoteEnvironmentDataSource, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.loader = remoteEnvironmentDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as being resumed
        this.flags |= Integer.MIN_VALUE;
        return this.loader.buildEnvironmentSettingsRequest(this);
    }
}
