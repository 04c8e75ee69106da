/*
 * Shared stateless BiConsumer that casts its arguments to a Map and a ProductInfo and forwards
 * them to SkuHandler.putProductInfo, which suits a collect-into-map step.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class SkuProductConsumer implements BiConsumer {

    public static final SkuProductConsumer INSTANCE = new SkuProductConsumer();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object obj, Object obj2) throws Exception {
        SkuHandler.putProductInfo((Map) obj, (ProductInfo) obj2);
    }
}
