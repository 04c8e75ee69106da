/*
 * Resumable state for TokenRepository.getToken: the resumption result, the step label and a saved
 * TokenRepository slot.
 */
package com.zendevia.authentication.internal.repo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoCallContinuation extends ContinuationImpl {
    public TokenRepository L$0;
    public int label;
    public Object result;
    public final TokenRepository this$0;

    public RepoCallContinuation(TokenRepository tokenRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = tokenRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters getToken with only this object; a COROUTINE_SUSPENDED return tells the resumer
        // to wait for the next resume.
        return this.this$0.getToken(this);
    }
}
