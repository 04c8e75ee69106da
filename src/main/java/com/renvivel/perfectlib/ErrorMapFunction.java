package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Stateless error mapper shared as one instance, used to handle SKU release errors.
 */
public final class ErrorMapFunction implements Function {
    public static final ErrorMapFunction INSTANCE = new ErrorMapFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Input must be a Throwable; the returned value replaces the error downstream.
        return PerfectLib.onSkuReleaseError((Throwable) obj);
    }
}
