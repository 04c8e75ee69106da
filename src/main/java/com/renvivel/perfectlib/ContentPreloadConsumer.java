/*
 * Stateless singleton that passes each emitted Long to ContentPreloader.logPreloadTotalTime. A
 * non-Long item throws ClassCastException, and getInstance returns the one shared instance.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class ContentPreloadConsumer implements Consumer {
    public static final ContentPreloadConsumer INSTANCE = new ContentPreloadConsumer();

    public ContentPreloadConsumer() {
    }

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ContentPreloader.logPreloadTotalTime((Long) obj);
    }
}
