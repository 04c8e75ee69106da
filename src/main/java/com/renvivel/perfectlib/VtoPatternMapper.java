package com.renvivel.perfectlib;

/**
 * Stateless shared mapper that extracts a pattern id from a LookData.LookColor.
 */
public final class VtoPatternMapper implements ResultFunctions.Function3 {
    public static final VtoPatternMapper INSTANCE = new VtoPatternMapper();

    public static ResultFunctions.Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object lookColor) {
        // The input must be a LookColor, or the cast throws ClassCastException.
        return VtoPattern.PatternMajor.extractId((LookData.LookColor) lookColor);
    }
}
