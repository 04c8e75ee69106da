/*
 * Shared function that casts its input to Throwable and returns PerfectLib.onClearSkusError for
 * it; the returned value is whatever that method produces for the error.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PerfectLibErrorFunction2 implements Function {
    public static final PerfectLibErrorFunction2 instance = new PerfectLibErrorFunction2();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public Object apply(Object tr) throws Exception {
        return PerfectLib.onClearSkusError((Throwable) tr);
    }
}
