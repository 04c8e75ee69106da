/*
 * Consumer that ignores the emitted value and calls ApplyEffectUtility.logDownloadFailed for the
 * Sku stored at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ReleaseConsumer2 implements Consumer {
    public final SkuInfoHolder.Sku source;

    public ReleaseConsumer2(SkuInfoHolder.Sku source) {
        this.source = source;
    }

    public static Consumer create(SkuInfoHolder.Sku source) {
        return new ReleaseConsumer2(source);
    }

    @Override
    public void accept(Object value) throws Exception {
        // No cast is made, so a value of any type reaches this call.
        ApplyEffectUtility.logDownloadFailed(this.source);
    }
}
