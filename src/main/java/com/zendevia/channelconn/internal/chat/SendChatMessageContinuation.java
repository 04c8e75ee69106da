/*
 * Resumable state for ChatDataSource.sendChatMessage, with only a step label and the resumption
 * result.
 */
package com.zendevia.channelconn.internal.chat;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendChatMessageContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ChatDataSource this$0;

    public SendChatMessageContinuation(ChatDataSource chatDataSource, Continuation continuation) {
        super(continuation);
        this.this$0 = chatDataSource;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Both leading arguments are null on re-entry; only this continuation's label and result
        // are handed in.
        return this.this$0.sendChatMessage(null, null, this);
    }
}
