/*
 * Resumable state for ToggleEventCollector.emit: a step label plus the value it was last resumed
 * with.
 */
package com.zendevia.channelconn.internal.entity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntityFilterEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ToggleEventCollector this$0;

    public EntityFilterEmitContinuation(ToggleEventCollector toggleEventCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = toggleEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Recorded first; the label then gains its sign bit while its step bits stay the same, so
        // 2 becomes -2147483646.
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
