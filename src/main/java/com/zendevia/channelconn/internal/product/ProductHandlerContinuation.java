/*
 * Stores the resume state of a suspended DisableEventMapper.emit call and re-enters emit with
 * itself when resumed.
 */
package com.zendevia.channelconn.internal.product;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductHandlerContinuation extends ContinuationImpl {
    public ProductHandlerContinuation(DisableEventMapper disableEventMapper, Continuation continuation) {
        // The caller's continuation becomes the completion that gets emit's final outcome.
        super(continuation);
        this.handler = disableEventMapper;
    }

    public Object result;

    public int label;

    public final DisableEventMapper handler;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        // The return value is passed back unchanged.
        return this.handler.emit(null, this);
    }
}
