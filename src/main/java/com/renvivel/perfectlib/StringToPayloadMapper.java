package com.renvivel.perfectlib;

/**
 * Stateless mapper that parses an emitted string as an integer.
 */
public final class StringToPayloadMapper implements FunctionalTypes.Function3 {
    public static final StringToPayloadMapper INSTANCE = new StringToPayloadMapper();

    public static FunctionalTypes.Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object it) {
        // Requires a String input.
        return ApplyEffectUtility.parseInteger((String) it);
    }
}
