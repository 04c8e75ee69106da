/*
 * Resumable state for GiveawayDataSourceImpl.giveawayInteract: a step label and the resumption
 * result.
 */
package com.zendevia.channelconn.internal.giveaway;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GiveawayInteractContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final GiveawayDataSourceImpl this$0;

    public GiveawayInteractContinuation(GiveawayDataSourceImpl giveawayDataSourceImpl, Continuation continuation) {
        super(continuation);
        this.this$0 = giveawayDataSourceImpl;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // All three leading arguments are null on re-entry; giveawayInteract receives only this
        // continuation, and its return, possibly COROUTINE_SUSPENDED, is passed back unchanged.
        return this.this$0.giveawayInteract(null, null, null, this);
    }
}
