/*
 * Mapper that casts each emitted value to an Integer position and returns SkuHandler.skuAtPosition
 * for the captured SkuLoadListener; the listener stays fixed while the position changes with each
 * emission.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuPositionFunction implements Function {

    public final ApplySessions.SkuLoadListener source;

    public SkuPositionFunction(ApplySessions.SkuLoadListener source) {
        this.source = source;
    }

    public static Function create(ApplySessions.SkuLoadListener source) {
        return new SkuPositionFunction(source);
    }

    @Override
    public Object apply(Object val) throws Exception {
        return SkuHandler.skuAtPosition(this.source, (Integer) val);
    }
}
