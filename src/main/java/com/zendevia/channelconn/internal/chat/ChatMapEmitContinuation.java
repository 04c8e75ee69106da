/*
 * Resumable state for ChatEnabledEventFlow.emit, holding the step label and the resumption result.
 */
package com.zendevia.channelconn.internal.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatMapEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatEnabledEventFlow this$0;

    public ChatMapEmitContinuation(ChatEnabledEventFlow chatEnabledEventFlow, Continuation continuation) {
        // Stores the caller's continuation as the completion that ContinuationImpl resumes once
        // emit produces a final value instead of suspending.
        super(continuation);
        this.this$0 = chatEnabledEventFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
