/*
 * Shared stateless Function: it maps a List from a stream to whatever
 * SkuDataForProtocol.ImageRequest.firstFile returns for it. getInstance always returns the same
 * INSTANCE.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuListConverterFunction implements Function {
    public static final SkuListConverterFunction INSTANCE = new SkuListConverterFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return SkuDataForProtocol.ImageRequest.firstFile((List) obj);
    }
}
