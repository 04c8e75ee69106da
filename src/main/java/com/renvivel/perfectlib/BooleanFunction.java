/*
 * Shared stateless Function that casts each input to Boolean and returns
 * SkuHandler.handleNeedToUpdateResult for it; a non-Boolean input throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class BooleanFunction implements Function {
    public static final BooleanFunction INSTANCE = new BooleanFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return SkuHandler.handleNeedToUpdateResult((Boolean) obj);
    }
}
