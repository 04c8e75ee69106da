/*
 * Keeps where a suspended ProductsFilter.emit call stopped and the value it resumes with, then
 * re-enters emit with itself when the coroutine continues.
 */
package com.zendevia.channelconn.internal.product;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProductCollectContinuation extends ContinuationImpl {
    public ProductCollectContinuation(ProductsFilter productsFilter, Continuation continuation) {
        super(continuation);
        this.collector = productsFilter;
    }

    public Object result;

    public int label;

    public final ProductsFilter collector;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        // emit receives this object as its continuation; its result, suspended marker or not, is
        // returned as is.
        return this.collector.emit(null, this);
    }
}
