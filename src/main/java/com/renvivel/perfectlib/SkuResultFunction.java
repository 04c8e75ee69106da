/*
 * Stateless Function on the bundled Guava Function interface, shared as one instance, that
 * converts SkuInfoHolder.SkuMetadata through SkuHandler.toSkuResult.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class SkuResultFunction implements Function {

    public static final SkuResultFunction INSTANCE = new SkuResultFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object arg) {
        return SkuHandler.toSkuResult((SkuInfoHolder.SkuMetadata) arg);
    }
}
