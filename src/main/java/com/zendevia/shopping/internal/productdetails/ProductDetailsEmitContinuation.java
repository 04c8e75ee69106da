package com.zendevia.shopping.internal.productdetails;

/**
 * Saved state used to resume ItemsStateMapper.emit after it suspends.
 */
public final class ProductDetailsEmitContinuation extends dl.d_2 {
    public final ItemsStateMapper collector;
    public int label;
    public Object result;

    public ProductDetailsEmitContinuation(ItemsStateMapper itemsStateMapper, bl.a_2 continuation) {
        super(continuation);
        this.collector = itemsStateMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the resumed call so emit continues from its saved state
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
