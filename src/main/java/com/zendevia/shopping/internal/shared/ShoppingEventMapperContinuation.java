/*
 * Suspension frame for NonEmptyListFilter.emit: it keeps the resume result and label, and when
 * resumed it calls emit again with itself so the pending emission continues.
 */
package com.zendevia.shopping.internal.shared;

public final class ShoppingEventMapperContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;

    public final NonEmptyListFilter collector;

    public ShoppingEventMapperContinuation(NonEmptyListFilter nonEmptyListFilter, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = nonEmptyListFilter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this frame as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
