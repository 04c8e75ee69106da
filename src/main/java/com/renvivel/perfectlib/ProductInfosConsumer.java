/*
 * Consumer that hands each emitted List to SkuHandler.notifyProductInfos together with the
 * callback captured at creation; the List cast is unchecked, so its element type is not verified
 * here.
 */
package com.renvivel.perfectlib;

import java.util.List;
import com.renvivel.thirdparty.io.reactivex.functions.Consumer;

public final class ProductInfosConsumer implements Consumer {
    public final SkuHandler.GetProductInfosWithGuidsCallback callback;

    public ProductInfosConsumer(final SkuHandler.GetProductInfosWithGuidsCallback callback) {
        this.callback = callback;
    }

    public static Consumer create(final SkuHandler.GetProductInfosWithGuidsCallback callback) {
        return new ProductInfosConsumer(callback);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(final Object result) throws Exception {
        SkuHandler.notifyProductInfos(callback, (List) result);
    }
}
