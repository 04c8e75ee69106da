/*
 * Shares one RxJava Function with no fields; every input yields the result of
 * SkuHandler.emptyCompletable, and the input itself is not passed on.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuLoader implements Function {

    public static final SkuLoader instance;

    static {
        instance = new SkuLoader();
    }

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return SkuHandler.emptyCompletable();
    }
}
