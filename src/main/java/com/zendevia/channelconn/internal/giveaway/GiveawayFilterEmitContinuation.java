/*
 * Resumable state for InitialGiveawaysCollector.emit: a step label and the latest resumption
 * result.
 */
package com.zendevia.channelconn.internal.giveaway;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GiveawayFilterEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final InitialGiveawaysCollector this$0;

    public GiveawayFilterEmitContinuation(InitialGiveawaysCollector initialGiveawaysCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = initialGiveawaysCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Re-enters emit with a null value; a COROUTINE_SUSPENDED return is handed back as is,
        // which tells the resumer the call suspended again.
        return this.this$0.emit(null, this);
    }
}
