/*
 * Resumable state for TokenRemoteDataSource.requestToken: a step label, the resumption result and
 * two saved slots, a TokenRemoteDataSource and a String.
 */
package com.zendevia.authentication.internal.repo.remote;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteCallContinuation extends ContinuationImpl {
    public TokenRemoteDataSource L$0;
    public String L$1;
    public int label;
    public Object result;
    public final TokenRemoteDataSource this$0;

    public RemoteCallContinuation(TokenRemoteDataSource tokenRemoteDataSource, Continuation continuation) {
        // The caller's continuation becomes the completion that ContinuationImpl resumes once
        // requestToken finishes.
        super(continuation);
        this.this$0 = tokenRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.requestToken(null, null, this);
    }
}
