package com.renvivel.perfectlib;

import java.util.HashSet;

/**
 * Collector step that adds each String into the accumulating HashSet; duplicates are dropped by
 * the set and null is accepted.
 */
public final class StringSetAccumulator implements RxFunctions.RxBiConsumer {
    public static final StringSetAccumulator instance = new StringSetAccumulator();

    public static RxFunctions.RxBiConsumer getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxBiConsumer
    public final void accept(Object obj, Object obj2) {
        ((HashSet) obj).add((String) obj2);
    }
}
