/*
 * A shared, stateless error consumer that sends each emitted Throwable to
 * ProductMaskHelper.logLateInitError. One INSTANCE is built in the static initializer and returned
 * by getInstance, so repeated subscriptions reuse it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ErrorLogConsumer2 implements Consumer {
    public static final ErrorLogConsumer2 INSTANCE;

    static {
        INSTANCE = new ErrorLogConsumer2();
    }

    public ErrorLogConsumer2() {
    }

    public static Consumer getInstance() {
        return ErrorLogConsumer2.INSTANCE;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        ProductMaskHelper.logLateInitError((Throwable) o);
    }
}
