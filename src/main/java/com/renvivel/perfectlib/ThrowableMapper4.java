/*
 * Shared stateless Function that maps a Throwable to the result of PerfectLib.onDebugConfigError
 * and returns that result as the new item.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ThrowableMapper4 implements Function {
    public static final ThrowableMapper4 INSTANCE = new ThrowableMapper4();

    public ThrowableMapper4() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        return PerfectLib.onDebugConfigError((Throwable) obj);
    }
}
