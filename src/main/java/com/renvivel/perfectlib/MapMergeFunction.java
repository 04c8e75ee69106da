/*
 * Stateless BiFunction, exposed as one shared instance, that combines two Maps by returning
 * SkuHandler.mergeConcurrentMaps of them.
 */
package com.renvivel.perfectlib;

import java.util.Map;
import com.renvivel.thirdparty.io.reactivex.functions.BiFunction;

public final class MapMergeFunction implements BiFunction {

    public static final MapMergeFunction INSTANCE = new MapMergeFunction();

    public static BiFunction getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object arg0, Object arg1) throws Exception {
        return SkuHandler.mergeConcurrentMaps((Map) arg0, (Map) arg1);
    }
}
