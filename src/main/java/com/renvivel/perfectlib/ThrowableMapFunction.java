/*
 * Shared stateless function that passes each Throwable to PhotoHandAr.logReleaseFailure and
 * returns the result as the mapped value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ThrowableMapFunction implements Function {
    public static final ThrowableMapFunction INSTANCE = new ThrowableMapFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        return PhotoHandAr.logReleaseFailure((Throwable) obj);
    }
}
