/*
 * Keeps the resume state for a suspended HeartCountEnabledMapper.emit call; invokeSuspend stores
 * the result, marks the resumption and calls emit again with itself.
 */
package com.zendevia.channelconn.internal.heart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HeartEmitContinuation extends ContinuationImpl {
    public HeartEmitContinuation(HeartCountEnabledMapper heartCountEnabledMapper, Continuation continuation) {
        // The caller's continuation becomes the completion that receives emit's final outcome.
        super(continuation);
        this.collector = heartCountEnabledMapper;
    }

    public Object result;

    public int label;

    public final HeartCountEnabledMapper collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
