/*
 * Stateless shared Guava-style Function that maps a String to the value
 * ApplyEffectUtility.parseInteger returns for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class StringToPayloadMapper implements Function {
    public static final StringToPayloadMapper INSTANCE = new StringToPayloadMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object it) {
        // A non-String input fails the cast before parsing.
        return ApplyEffectUtility.parseInteger((String) it);
    }
}
