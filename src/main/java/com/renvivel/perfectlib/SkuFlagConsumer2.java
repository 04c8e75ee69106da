/*
 * Consumer that hands the captured sku id and each emitted Boolean to
 * SkuHandler.logSkuTreeNeedsUpdate.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;


public final class SkuFlagConsumer2 implements Consumer {
    public final String skuId;

    public SkuFlagConsumer2(String str) {
        this.skuId = str;
    }

    public static Consumer create(String str) {
        return new SkuFlagConsumer2(str);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The Boolean is passed boxed, so any unboxing happens inside the handler.
        SkuHandler.logSkuTreeNeedsUpdate(this.skuId, (Boolean) obj);
    }
}
