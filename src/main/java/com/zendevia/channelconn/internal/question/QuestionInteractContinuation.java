/*
 * Keeps the state of a suspended LivestreamQuestionDataSourceImpl.questionInteract call (the
 * resume value and a label), and on resumption re-enters that method with itself as the
 * continuation.
 */
package com.zendevia.channelconn.internal.question;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QuestionInteractContinuation extends ContinuationImpl {
    public int label;
    public final LivestreamQuestionDataSourceImpl interactor;
    public Object result;

    public QuestionInteractContinuation(LivestreamQuestionDataSourceImpl livestreamQuestionDataSourceImpl, Continuation continuation) {
        super(continuation);
        this.interactor = livestreamQuestionDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the suspended call as being resumed
        this.label |= 0x80000000;
        // All three regular arguments are null, so the resumed call must take what it needs from
        // this object's label and result.
        return this.interactor.questionInteract(null, null, null, this);
    }
}
