/*
 * Reactive BiConsumer that forwards each pair, a HashMap and a DataModels.LogEvent, to
 * SkuHandler.collectSkuMap along with the handler, flag and Map fixed at construction.
 */
package com.renvivel.perfectlib;

import java.util.HashMap;
import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class SkuMapConsumer implements BiConsumer {
    public final SkuHandler handler;
    public final boolean flag;
    public final Map map;

    public SkuMapConsumer(final SkuHandler handler, final boolean flag, final Map map) {
        this.handler = handler;
        this.flag = flag;
        this.map = map;
    }

    public static BiConsumer create(final SkuHandler handler, final boolean flag, final Map map) {
        return new SkuMapConsumer(handler, flag, map);
    }

    @Override
    public final void accept(final Object lhs, final Object rhs) throws Exception {
        // Fixed values go first, then the first argument as a HashMap and the second as a
        // LogEvent. A pair supplied in the other order fails on these casts.
        SkuHandler.collectSkuMap(handler, flag, map, (HashMap)lhs, (DataModels.LogEvent)rhs);
    }
}
