package com.renvivel.perfectlib;

/**
 * Stateless function that reads the value of a LookColor.
 */
public final class ValueExtractor2 implements Functional.Function3 {
    public static final ValueExtractor2 INSTANCE = new ValueExtractor2();

    public static Functional.Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object p) {
        LookModels.LookColor color = (LookModels.LookColor) p;
        // getClass() throws NullPointerException for a null color, so a null fails here before
        // getValue is reached.
        color.getClass();
        return color.getValue();
    }
}
