/*
 * Error-mapping function that turns a Throwable into the value returned by
 * SkuHandler.failGetSkuMetadata for a fixed list of SKU GUIDs.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;

public final class SkuErrorRecoveryMapper implements Function {
    public final List skuGuids;

    public SkuErrorRecoveryMapper(List skuGuids) {
        this.skuGuids = skuGuids;
    }

    public static Function create(List skuGuids) {
        return new SkuErrorRecoveryMapper(skuGuids);
    }

    @Override
    public final Object apply(final Object it) throws Exception {
        // The GUID list goes first and the error second.
        return SkuHandler.failGetSkuMetadata(SkuErrorRecoveryMapper.this.skuGuids, (Throwable) it);
    }
}
