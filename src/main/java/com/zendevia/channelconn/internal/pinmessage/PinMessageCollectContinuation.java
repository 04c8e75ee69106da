/*
 * Stores the resume state of a suspended PinMessageCollector.emit call; on resumption it records
 * the incoming result, marks label and hands itself back to emit.
 */
package com.zendevia.channelconn.internal.pinmessage;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PinMessageCollectContinuation extends ContinuationImpl {
    public PinMessageCollectContinuation(PinMessageCollector pinMessageCollector, Continuation continuation) {
        super(continuation);
        this.collector = pinMessageCollector;
    }

    public Object result;

    /**
     * Step index inside the collector's emit; the resumption flag set in invokeSuspend sits in the
     * high bit.
     */
    public int label;

    public final PinMessageCollector collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
