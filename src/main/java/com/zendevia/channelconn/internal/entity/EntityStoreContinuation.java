/*
 * Resumable state for LivestreamEntityService.sendInteraction, keeping the step label and the
 * resumption result.
 */
package com.zendevia.channelconn.internal.entity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntityStoreContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LivestreamEntityService this$0;

    public EntityStoreContinuation(LivestreamEntityService livestreamEntityService, Continuation continuation) {
        super(continuation);
        this.this$0 = livestreamEntityService;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // All four leading arguments are null on re-entry; this continuation is the only state
        // passed, and sendInteraction's return goes back unchanged.
        return this.this$0.sendInteraction(null, null, null, null, this);
    }
}
