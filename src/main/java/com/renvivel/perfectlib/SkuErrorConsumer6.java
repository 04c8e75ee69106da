/*
 * Stateless shared error handler that casts each received value to Throwable and logs it through
 * SkuHandler.logDownloadSkuSetsFailed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuErrorConsumer6 implements Consumer {
    public static final SkuErrorConsumer6 INSTANCE = new SkuErrorConsumer6();

    public static Consumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object value) throws Exception {
        SkuHandler.logDownloadSkuSetsFailed((Throwable)value);
    }
}
