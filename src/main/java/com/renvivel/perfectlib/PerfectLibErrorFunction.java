/*
 * Stateless error-mapping Function, shared as one instance, that replaces a Throwable with
 * whatever PerfectLib.onPreloadError returns.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PerfectLibErrorFunction implements Function {

    public static final PerfectLibErrorFunction INSTANCE = new PerfectLibErrorFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object arg) throws Exception {
        return PerfectLib.onPreloadError((Throwable) arg);
    }
}
