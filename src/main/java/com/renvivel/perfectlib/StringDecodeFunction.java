/*
 * Stateless Guava Function that passes a String to ApplyEffectUtility.parseIntegerTrimmed and
 * returns its result. The single INSTANCE from get() can be shared freely.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

/**
 * Lambda class
 */
public final class StringDecodeFunction implements Function {
    public static Function get() {
        return INSTANCE;
    }

    public static final StringDecodeFunction INSTANCE = new StringDecodeFunction();

    @Override
    public final Object apply(Object result) {
        return ApplyEffectUtility.parseIntegerTrimmed((String) result);
    }
}
