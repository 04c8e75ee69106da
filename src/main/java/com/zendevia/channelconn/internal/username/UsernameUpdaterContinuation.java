/*
 * Keeps the state of a suspended DefaultUsernameDataSource.updateUsername call, and on resumption
 * re-enters that method with a null argument and itself as the continuation.
 */
package com.zendevia.channelconn.internal.username;

import com.zendevia.channelconn.internal.LivestreamMessageSuccess;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UsernameUpdaterContinuation extends ContinuationImpl {
    /**
     * params and updater are mutable and not set by the constructor, unlike dataSource, which
     * fixes the target of every resumption.
     */
    public LivestreamMessageSuccess params;
    public final DefaultUsernameDataSource dataSource;
    public DefaultUsernameDataSource updater;
    public Object result;
    public int label;

    public UsernameUpdaterContinuation(DefaultUsernameDataSource defaultUsernameDataSource, Continuation continuation) {
        super(continuation);
        this.dataSource = defaultUsernameDataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the suspended call as being resumed
        this.label |= 0x80000000;
        // With a null argument, the resumed call must work from the state kept in this object.
        return this.dataSource.updateUsername(null, this);
    }
}
