/*
 * Consumer that ignores the emitted value and calls ApplyEffectUtility.logDownloadThenUpdateDone
 * for the Sku given at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class EffectReleaseConsumer implements Consumer {
    public final SkuInfoHolder.Sku source;

    public EffectReleaseConsumer(SkuInfoHolder.Sku source) {
        this.source = source;
    }

    public static Consumer create(SkuInfoHolder.Sku source) {
        return new EffectReleaseConsumer(source);
    }

    @Override
    public void accept(Object value) throws Exception {
        // The value is neither cast nor read, so any type is accepted.
        ApplyEffectUtility.logDownloadThenUpdateDone(this.source);
    }
}
