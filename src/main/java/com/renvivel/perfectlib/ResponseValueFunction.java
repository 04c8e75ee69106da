/*
 * Stateless Function, shared as one instance, that maps each SkuMetadata to the result of its
 * toSummary method.
 */
package com.renvivel.perfectlib;

import app.sku.SkuMetadata;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ResponseValueFunction implements Function {

    public static final ResponseValueFunction INSTANCE = new ResponseValueFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object arg) {
        return ((SkuMetadata) arg).toSummary();
    }
}
