package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.concurrent.Future;

/**
 * Extract the result of the {@link Future} object.
 */
public final class FutureResultFunction implements Function {
    public static final FutureResultFunction instance = new FutureResultFunction();

    /**
     * Get an instance of {@link FutureResultFunction}.
     *
     * @return an instance of {@link FutureResultFunction}.
     */
    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object o) {
        return FutureSupport.FutureResolver.getResult((Future) o);
    }
}
