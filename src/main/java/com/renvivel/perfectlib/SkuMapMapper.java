/*
 * RxJava function that maps each emitted List through SkuHandler.buildSkuInfoList, with a
 * SkuHandler, two maps and a flag fixed at construction.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.List;
import java.util.Map;

public final class SkuMapMapper implements Function {
    public final SkuHandler handler;
    public final Map firstMap;
    public final Map secondMap;
    public final boolean flag;

    /**
     * Both maps are kept by reference, so the same instances are used for every emission.
     */
    public SkuMapMapper(SkuHandler handler, Map firstMap, Map secondMap, boolean flag) {
        this.handler = handler;
        this.firstMap = firstMap;
        this.secondMap = secondMap;
        this.flag = flag;
    }

    public static Function create(SkuHandler handler, Map firstMap, Map secondMap, boolean flag) {
        return new SkuMapMapper(handler, firstMap, secondMap, flag);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // firstMap goes before secondMap, matching constructor order; a non-List emission throws
        // ClassCastException.
        return SkuHandler.buildSkuInfoList(this.handler, this.firstMap, this.secondMap, this.flag, (List) obj);
    }
}
