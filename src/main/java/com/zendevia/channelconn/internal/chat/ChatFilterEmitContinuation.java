/*
 * Resumable state for ChatMessageFlow.emit, holding only the step label and the latest resumption
 * result.
 */
package com.zendevia.channelconn.internal.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatFilterEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatMessageFlow this$0;

    public ChatFilterEmitContinuation(ChatMessageFlow chatMessageFlow, Continuation continuation) {
        super(continuation);
        this.this$0 = chatMessageFlow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Only this continuation is passed non-null, so the label and result above are all the
        // state handed to emit.
        return this.this$0.emit(null, this);
    }
}
