/*
 * Resumable state for GiveawayHighlightMapper.emit, holding the step label and the resumption
 * result.
 */
package com.zendevia.channelconn.internal.giveaway;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GiveawayForwardEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final GiveawayHighlightMapper this$0;

    public GiveawayForwardEmitContinuation(GiveawayHighlightMapper giveawayHighlightMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = giveawayHighlightMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Saved first; the label then gets its sign bit while its step bits stay the same, so
        // label 1 becomes -2147483647.
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
