/*
 * Stateless shared error handler that casts each received value to Throwable and passes it to
 * LookHandler.onClearAllError.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookErrorConsumer3 implements Consumer {
    public static final LookErrorConsumer3 INSTANCE = new LookErrorConsumer3();

    public static Consumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        LookHandler.onClearAllError((Throwable)value);
    }
}
