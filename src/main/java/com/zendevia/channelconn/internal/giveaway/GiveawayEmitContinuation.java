/*
 * Resumable state for CreateInteractionCollector.emit, holding only the step label and the
 * resumption result.
 */
package com.zendevia.channelconn.internal.giveaway;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GiveawayEmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final CreateInteractionCollector this$0;

    public GiveawayEmitContinuation(CreateInteractionCollector createInteractionCollector, Continuation continuation) {
        // The caller's continuation is kept as the completion that ContinuationImpl resumes when
        // emit returns a final value.
        super(continuation);
        this.this$0 = createInteractionCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the next call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
