/*
 * Shared stateless Consumer that casts each received object to Throwable and passes it to
 * SkuHandler.logDownloadProductsFailed; it holds no state and needs no callback.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuErrorLogger implements Consumer {
    public static final SkuErrorLogger instance = new SkuErrorLogger();

    public static Consumer getInstance() {
        return instance;
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        SkuHandler.logDownloadProductsFailed((Throwable) obj);
    }
}
