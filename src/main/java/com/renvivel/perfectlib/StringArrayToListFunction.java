/*
 * Shared, stateless Function that turns a String array into a List through Arrays.asList. The list
 * is a fixed-size view that writes through to the array and cannot grow.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

import java.util.Arrays;

public final class StringArrayToListFunction implements Function {
    public static final StringArrayToListFunction instance = new StringArrayToListFunction();

    public static Function getInstance() {
        return instance;
    }

    @Override
    public final Object apply(Object o) {
        return Arrays.asList((String[]) o);
    }
}
