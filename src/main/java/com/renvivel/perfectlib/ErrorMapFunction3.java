/*
 * Stateless RxJava Function that maps a Throwable from the clear-tutorials stream to whatever
 * PerfectLib.onClearTutorialsError returns. get() yields the single INSTANCE.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Lambda class
 */
public final class ErrorMapFunction3 implements Function {
    public static Function get() {
        return INSTANCE;
    }

    public static final ErrorMapFunction3 INSTANCE = new ErrorMapFunction3();

    @Override
    public final Object apply(Object e) throws Exception {
        return PerfectLib.onClearTutorialsError((Throwable) e);
    }
}
