/*
 * The single shared INSTANCE holds no state; it casts each received value to Throwable and passes
 * it to CacheCleaner.logSkuSetCacheFirstFailed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    public static Consumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        CacheCleaner.logSkuSetCacheFirstFailed((Throwable) obj);
    }
}
