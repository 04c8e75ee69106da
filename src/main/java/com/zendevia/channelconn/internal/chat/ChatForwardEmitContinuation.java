/*
 * Resumable state for ChatModerationFlow.emit, storing the step label and the resumption result
 * for re-entry.
 */
package com.zendevia.channelconn.internal.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatForwardEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatModerationFlow this$0;

    public ChatForwardEmitContinuation(ChatModerationFlow chatModerationFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = chatModerationFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value and this continuation, returning whatever emit returns,
        // including COROUTINE_SUSPENDED.
        return this.this$0.emit(null, this);
    }
}
