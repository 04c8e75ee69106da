package com.renvivel.perfectlib;

public final class ErrorLoggingConsumer implements RxInterfaces.RxConsumer {
    public static final ErrorLoggingConsumer instance = new ErrorLoggingConsumer();

    public static RxInterfaces.RxConsumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // Logs clear-all failures through the nail look handler.
        NailLookHandler.onClearAllFailure((Throwable) o);
    }
}
