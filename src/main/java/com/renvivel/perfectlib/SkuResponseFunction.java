/*
 * Stateless Rx Function, shared through INSTANCE, that casts each item to
 * ResourceRegistry.FetchCallbacks.Response and returns SkuHandler.convertSkuResponse of it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuResponseFunction implements Function {
    public static final SkuResponseFunction INSTANCE = new SkuResponseFunction();

    public SkuResponseFunction() { }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object response) throws Exception {
        return SkuHandler.convertSkuResponse((ResourceRegistry.FetchCallbacks.Response) response);
    }
}
