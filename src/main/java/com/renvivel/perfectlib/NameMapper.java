/*
 * Shares one Guava Function with no fields that maps a String to the result of
 * CacheCleaner.parseIntensityTrimmed.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class NameMapper implements Function {

    public static final NameMapper instance;

    static {
        instance = new NameMapper();
    }

    public static Function getInstance() {
        return instance;
    }

    @Override // Function
    public final Object apply(Object obj) {
        // Input that is not a String throws ClassCastException; null passes the cast unchanged.
        return CacheCleaner.parseIntensityTrimmed((String) obj);
    }
}
