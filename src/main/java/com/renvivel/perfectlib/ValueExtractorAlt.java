/*
 * Stateless Guava function that maps a LookModels.LookColor to its getValue() result; getInstance
 * always returns the same shared object.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class ValueExtractorAlt implements Function {
    public static final ValueExtractorAlt INSTANCE = new ValueExtractorAlt();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object p) {
        LookModels.LookColor color = (LookModels.LookColor) p;
        // Calling getClass() makes a null input fail here with NullPointerException before
        // getValue runs.
        color.getClass();
        return color.getValue();
    }
}
