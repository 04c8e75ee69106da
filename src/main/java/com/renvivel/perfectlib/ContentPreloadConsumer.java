package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxCallbacks.RxConsumer;

/**
 * Stateless consumer that passes each emitted Long to ContentPreloader.logPreloadTotalTime as the
 * total preload time.
 */
public final class ContentPreloadConsumer implements RxConsumer {
    public static final ContentPreloadConsumer INSTANCE = new ContentPreloadConsumer();

    public ContentPreloadConsumer() {
    }

    public static RxConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ContentPreloader.logPreloadTotalTime((Long) obj);
    }
}
