package com.renvivel.perfectlib;

/**
 * Routes a release failure to the settable future so that waiters see the error.
 */
public final class ErrorConsumer implements RxFunctions.RxConsumer {
    public final FutureTypes.SettableFuture listener;

    public ErrorConsumer(final FutureTypes.SettableFuture listener) {
        this.listener = listener;
    }

    public static RxFunctions.RxConsumer create(final FutureTypes.SettableFuture listener) {
        return new ErrorConsumer(listener);
    }

    @Override
    public final void accept(final Object object) throws Exception {
        // Fails with ClassCastException if the emitted object is not a Throwable.
        PerfectLib.onReleaseFailed(listener, (Throwable)object);
    }
}
