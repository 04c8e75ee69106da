/*
 * Stateless Guava function that maps a LookModels.LookColor to its getValue() result; getInstance
 * returns one shared object.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class ValueExtractor2 implements Function {
    public static final ValueExtractor2 INSTANCE = new ValueExtractor2();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object p) {
        LookModels.LookColor color = (LookModels.LookColor) p;
        // getClass() serves as an explicit null check: a null input throws NullPointerException
        // here, before getValue is called.
        color.getClass();
        return color.getValue();
    }
}
