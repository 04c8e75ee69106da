/*
 * Maps each emitted MakeupItem through LookHandler.computeItemStatus with the Map bound at
 * creation. The map is held by reference, so every item in the stream is evaluated against that
 * same map.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.persistence.database.ymk.makeup.MakeupItem;
import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class LookMapFunction implements Function {

    public final Map map;

    public static Function create(Map map) {
        return new LookMapFunction(map);
    }

    public LookMapFunction(Map map) {
        this.map = map;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return LookHandler.computeItemStatus(this.map, (MakeupItem) obj);
    }
}
