package com.renvivel.perfectlib;

/**
 * A shared consumer that logs late-initialisation errors. It does not rethrow them.
 */
public final class ErrorLogConsumer2 implements RxFunctions.RxConsumer {
    public static final ErrorLogConsumer2 INSTANCE;

    static {
        INSTANCE = new ErrorLogConsumer2();
    }

    public ErrorLogConsumer2() {
    }

    public static RxFunctions.RxConsumer getInstance() {
        return ErrorLogConsumer2.INSTANCE;
    }

    @Override
    public final void accept(final Object o) throws Exception {
        ProductMaskHelper.logLateInitError((Throwable) o);
    }
}
