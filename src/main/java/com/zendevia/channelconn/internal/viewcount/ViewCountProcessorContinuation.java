/*
 * Keeps the state of a suspended ViewerCountEventCollector.emit call (the resume value and a
 * label), and on resumption re-enters emit with a null value and itself, so the saved state
 * carries the call forward.
 */
package com.zendevia.channelconn.internal.viewcount;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewCountProcessorContinuation extends ContinuationImpl {
    public final ViewerCountEventCollector processor;
    public int label;
    public Object result;

    public ViewCountProcessorContinuation(ViewerCountEventCollector viewerCountEventCollector, Continuation continuation) {
        super(continuation);
        this.processor = viewerCountEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the suspended call as being resumed
        this.label |= 0x80000000;
        // The null value means the resumed emit works from the state held here.
        return this.processor.emit(null, this);
    }
}
