package com.renvivel.perfectlib;

/**
 * Same behaviour as ValueExtractor2: a null color fails in getClass() before getValue is called.
 */
public final class ValueExtractorAlt implements Functional.Function3 {
    public static final ValueExtractorAlt INSTANCE = new ValueExtractorAlt();

    public static Functional.Function3 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object p) {
        LookModels.LookColor color = (LookModels.LookColor) p;
        color.getClass();
        return color.getValue();
    }
}
