/*
 * BiConsumer exposed as one shared instance that puts each SkuInfoHolder.ActionResult into a Map
 * through ApplyEffectUtility.putActionResult. It takes the container first and the item second,
 * matching RxJava's collect.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class MakeupMapConsumer implements BiConsumer {

    public static final MakeupMapConsumer INSTANCE = new MakeupMapConsumer();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws Exception {
        ApplyEffectUtility.putActionResult((Map) obj, (SkuInfoHolder.ActionResult) obj2);
    }
}
