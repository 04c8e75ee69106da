/*
 * Saves the step and resumed value of a suspended HeartEventMapper.emit call, and re-enters emit
 * when the coroutine resumes.
 */
package com.zendevia.channelconn.internal.heart;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HeartCollectContinuation extends ContinuationImpl {
    public HeartCollectContinuation(HeartEventMapper heartEventMapper, Continuation continuation) {
        super(continuation);
        this.collector = heartEventMapper;
    }

    public Object result;

    public int label;

    public final HeartEventMapper collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        // emit receives this object back so it can read label and result; whatever emit returns is
        // handed on unchanged.
        return this.collector.emit(null, this);
    }
}
