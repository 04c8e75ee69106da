/*
 * Resumable state for TokenAuthenticator.getRefreshedToken: a step label, the latest result and
 * two saved slots, one of them typed as a coroutine Mutex.
 */
package com.zendevia.authentication.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshTokenContinuation extends ContinuationImpl {
    public Object L$0;
    public kotlinx.coroutines.sync.Mutex L$1;
    public int label;
    public Object result;
    public final TokenAuthenticator this$0;

    public RefreshTokenContinuation(TokenAuthenticator tokenAuthenticator, Continuation continuation) {
        super(continuation);
        this.this$0 = tokenAuthenticator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Recorded first; the label then gets its sign bit while its step bits stay the same, so
        // label 1 becomes -2147483647.
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getRefreshedToken(this);
    }
}
