/*
 * Stateless shared function that maps a Map.Entry to its value.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Map;

public final class MapValueFunction implements Function {
    /**
     * One instance serves every caller, because the class has no fields that could differ.
     */
    public static final MapValueFunction INSTANCE = new MapValueFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) {
        return ((Map.Entry) obj).getValue();
    }
}
