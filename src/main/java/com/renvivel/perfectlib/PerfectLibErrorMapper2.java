/*
 * Shared stateless Function that maps an error to a value: the input is cast to Throwable and
 * passed to PerfectLib.onDisposeTasksError, whose return value becomes the output.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PerfectLibErrorMapper2 implements Function {
    public static final PerfectLibErrorMapper2 instance = new PerfectLibErrorMapper2();

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) throws Exception {
        return PerfectLib.onDisposeTasksError((Throwable) obj);
    }
}
