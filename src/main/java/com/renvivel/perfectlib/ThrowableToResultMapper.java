/*
 * Stateless shared mapping function that converts each emitted Throwable into the value
 * PerfectLib.onClearJewelryError returns for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ThrowableToResultMapper implements Function {
    public static final ThrowableToResultMapper INSTANCE = new ThrowableToResultMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object it) throws Exception {
        return PerfectLib.onClearJewelryError((Throwable) it);
    }
}
