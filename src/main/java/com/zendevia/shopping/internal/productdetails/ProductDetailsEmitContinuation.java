/*
 * Saved state for a suspended ItemsStateMapper.emit call: label and result record where emit
 * paused and the value it resumed with, and invokeSuspend re-enters emit with this object.
 */
package com.zendevia.shopping.internal.productdetails;

public final class ProductDetailsEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ItemsStateMapper collector;
    public int label;
    public Object result;

    public ProductDetailsEmitContinuation(ItemsStateMapper itemsStateMapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = itemsStateMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the resumed call so emit continues from its saved state
        this.label |= Integer.MIN_VALUE;
        // Whatever emit returns, including the suspended marker, goes straight back to the caller.
        return this.collector.emit(null, this);
    }
}
