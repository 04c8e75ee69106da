/*
 * Stateless shared error handler for a reactive chain. Each Throwable it receives goes to
 * LookHandler.onDeleteLooksError, and one instance serves every subscriber.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class LookErrorConsumer2 implements Consumer {
    public static final LookErrorConsumer2 instance = new LookErrorConsumer2();

    public static Consumer getInstance() {
        return instance;
    }

    @Override
    public final void accept(final Object object) throws Exception {
        LookHandler.onDeleteLooksError((Throwable)object);
    }
}
