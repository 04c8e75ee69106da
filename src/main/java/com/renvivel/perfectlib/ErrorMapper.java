/*
 * A stateless error-mapping function. Each Throwable is passed to PerfectLib.onReleaseError, and
 * that return value replaces it in the stream. getInstance returns the single INSTANCE built when
 * the class loads.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ErrorMapper implements Function {
    public static final ErrorMapper INSTANCE;

    static {
        INSTANCE = new ErrorMapper();
    }

    public ErrorMapper() {
    }

    public static Function getInstance() {
        return ErrorMapper.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) throws Exception {
        return PerfectLib.onReleaseError((Throwable) o);
    }
}
