/*
 * Shares one Consumer with no fields that calls SkuHandler.logImagesDownloaded on every emission,
 * whatever value is emitted, since that value is not passed on.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuUpdateConsumer2 implements Consumer {

    public static final SkuUpdateConsumer2 instance;

    static {
        instance = new SkuUpdateConsumer2();
    }

    public static Consumer getInstance() {
        return instance;
    }

    @Override // Consumer
    public final void accept(Object obj) throws Exception {
        SkuHandler.logImagesDownloaded();
    }
}
