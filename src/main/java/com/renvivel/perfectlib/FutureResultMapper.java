/*
 * Stateless shared mapping function that converts each emitted Future into the value returned by
 * AsyncHelpers.FutureResolver.getResult.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.Future;

public final class FutureResultMapper implements Function {
    public static final FutureResultMapper INSTANCE = new FutureResultMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object it) {
        // This apply declares no checked exception.
        return AsyncHelpers.FutureResolver.getResult((Future) it);
    }
}
