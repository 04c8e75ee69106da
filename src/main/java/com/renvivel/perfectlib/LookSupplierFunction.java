/*
 * Shared stateless Function whose apply ignores its argument and returns
 * LookHandler.emptyCompletable, so every input maps to the result of that same call.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class LookSupplierFunction implements Function {
    public static final LookSupplierFunction instance = new LookSupplierFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return LookHandler.emptyCompletable();
    }
}
