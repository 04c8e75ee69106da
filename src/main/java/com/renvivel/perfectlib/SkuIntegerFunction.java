/*
 * Function bound to one ApplySessions.SkuLoadListener; apply casts its input to Integer and
 * returns SkuHandler.handleSkuIndex called with the listener and that integer.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuIntegerFunction implements Function {
    public final ApplySessions.SkuLoadListener source;

    public SkuIntegerFunction(ApplySessions.SkuLoadListener skuLoadListener) {
        this.source = skuLoadListener;
    }

    public static Function create(ApplySessions.SkuLoadListener skuLoadListener) {
        return new SkuIntegerFunction(skuLoadListener);
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        // A null Integer passes the cast; non-Integer input throws ClassCastException.
        return SkuHandler.handleSkuIndex(this.source, (Integer) obj);
    }
}
