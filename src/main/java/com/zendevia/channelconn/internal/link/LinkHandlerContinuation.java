/*
 * Records where a suspended LinkHighlightEventMapper.emit call stopped, and resumes it by calling
 * emit again with itself as the continuation.
 */
package com.zendevia.channelconn.internal.link;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LinkHandlerContinuation extends ContinuationImpl {
    public LinkHandlerContinuation(LinkHighlightEventMapper linkHighlightEventMapper, Continuation continuation) {
        super(continuation);
        this.handler = linkHighlightEventMapper;
    }

    public Object result;

    public int label;

    public final LinkHighlightEventMapper handler;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        // The handler's return value, possibly the suspended marker again, becomes the result of
        // this resumption.
        return this.handler.emit(null, this);
    }
}
