/*
 * Stateless collector step that adds each Pair into the accumulating Map through
 * SkuHandler.putStringPair.
 */
package com.renvivel.perfectlib;

import android.util.Pair;


import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class SkuMapCollector implements BiConsumer {
    public static final SkuMapCollector INSTANCE = new SkuMapCollector();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws Exception {
        // The first argument is the container and the second the item, which is the order in which
        // a BiConsumer collector receives them.
        SkuHandler.putStringPair((Map) obj, (Pair) obj2);
    }
}
