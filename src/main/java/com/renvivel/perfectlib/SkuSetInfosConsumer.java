/*
 * Success handler that casts the emitted value to a List of SKU guid mappings and passes it, with
 * the callback fixed at construction, to SkuHandler.notifySkuSetInfos.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class SkuSetInfosConsumer implements Consumer {
    public final SkuHandler.GetSkuSetInfosWithGuidsCallback callback;

    public SkuSetInfosConsumer(SkuHandler.GetSkuSetInfosWithGuidsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(SkuHandler.GetSkuSetInfosWithGuidsCallback callback) {
        return new SkuSetInfosConsumer(callback);
    }

    @Override
    public void accept(Object skuGuidMappings) throws Exception {
        SkuHandler.notifySkuSetInfos(callback, (List) skuGuidMappings);
    }
}
