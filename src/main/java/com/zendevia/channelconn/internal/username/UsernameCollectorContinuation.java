/*
 * Keeps the state of a suspended UsernameFlowCollector.emit call (the resume value and a label),
 * and on resumption re-enters emit with a null value and itself, so the saved state carries the
 * call forward.
 */
package com.zendevia.channelconn.internal.username;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UsernameCollectorContinuation extends ContinuationImpl {
    public final UsernameFlowCollector collector;
    public int label;
    public Object result;

    public UsernameCollectorContinuation(UsernameFlowCollector usernameFlowCollector, Continuation continuation) {
        super(continuation);
        this.collector = usernameFlowCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the suspended call as being resumed
        this.label |= 0x80000000;
        // The null value means the resumed emit works from the state held here.
        return this.collector.emit(null, this);
    }
}
