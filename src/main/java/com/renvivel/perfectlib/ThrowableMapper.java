/*
 * Shared, stateless Function that maps each received Throwable to whatever
 * PerfectLib.onLookReleaseError returns for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ThrowableMapper implements Function {
    public static final ThrowableMapper instance = new ThrowableMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return PerfectLib.onLookReleaseError((Throwable) o);
    }
}
