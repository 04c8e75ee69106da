/*
 * Resume frame for a suspended CtaStateMappingCollector.emit call. It holds the step label and the
 * last resumed result, and invokeSuspend re-enters emit with a null value so the saved state
 * drives the resumed step.
 */
package com.zendevia.cta.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public final CtaStateMappingCollector collector;

    public EmitContinuation(CtaStateMappingCollector ctaStateMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = ctaStateMappingCollector;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this frame as a resume, so emit takes its state from here and
        // not from the null value.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
