/*
 * BiConsumer exposed as one shared instance that stores each ProductMaskInfo into a HashMap
 * through ProductMaskHelper.putMaskInfo. It takes the container first and the item second, the
 * order RxJava's collect uses.
 */
package com.renvivel.perfectlib;

import java.util.HashMap;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class HashMapConsumer implements BiConsumer {

    public static final HashMapConsumer INSTANCE = new HashMapConsumer();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws Exception {
        ProductMaskHelper.putMaskInfo((HashMap) obj, (SkuInfoHolder.ProductMaskInfo) obj2);
    }
}
