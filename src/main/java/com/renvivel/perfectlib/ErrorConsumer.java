/*
 * Routes an error from a reactive chain to PerfectLib.onReleaseFailed, together with the
 * SettableFuture captured at construction, so the failure is handled against that specific future.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.util.concurrent.SettableFuture;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final SettableFuture listener;

    public ErrorConsumer(final SettableFuture listener) {
        this.listener = listener;
    }

    public static Consumer create(final SettableFuture listener) {
        return new ErrorConsumer(listener);
    }

    @Override
    public final void accept(final Object object) throws Exception {
        // The consumed item must be a Throwable, as in an onError handler.
        PerfectLib.onReleaseFailed(listener, (Throwable)object);
    }
}
