/*
 * Shared stateless function that casts each incoming item to Throwable and returns
 * PerfectLib.onCleanUpError's value for it; getInstance always returns the instance created at
 * class load.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PerfectLibErrorMapper implements Function {

    public static final PerfectLibErrorMapper instance = new PerfectLibErrorMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return PerfectLib.onCleanUpError((Throwable) obj);
    }
}
