/*
 * Resumable state for TokenRepository.handleRemoteResponse, carrying the step label, the
 * resumption result and a saved TokenRepository slot.
 */
package com.zendevia.authentication.internal.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoNullCallContinuation extends ContinuationImpl {
    public TokenRepository L$0;
    public int label;
    public Object result;
    public final TokenRepository this$0;

    public RepoNullCallContinuation(TokenRepository tokenRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = tokenRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // The response argument is passed as null; this continuation is the only non-null state
        // handed back to handleRemoteResponse.
        return this.this$0.handleRemoteResponse(null, this);
    }
}
