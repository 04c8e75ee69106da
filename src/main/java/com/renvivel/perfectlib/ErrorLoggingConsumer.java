/*
 * Shared, stateless Consumer that casts each received object to Throwable and passes it to
 * NailLookHandler.onClearAllFailed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ErrorLoggingConsumer implements Consumer {
    public static final ErrorLoggingConsumer instance = new ErrorLoggingConsumer();

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(Object o) throws Exception {
        NailLookHandler.onClearAllFailed((Throwable) o);
    }
}
