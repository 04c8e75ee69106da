package com.renvivel.perfectlib;

import java.util.HashSet;

/**
 * Stateless collector that adds each String element to a HashSet accumulator; a repeated string
 * leaves the set unchanged.
 */
public final class StringSetAdder4 implements RxFunctions.RxBiConsumer {

    public static final StringSetAdder4 instance;

    static {
        instance = new StringSetAdder4();
    }

    public static RxFunctions.RxBiConsumer getInstance() {
        return instance;
    }

    @Override // com.renvivel.perfectlib.RxFunctions.RxBiConsumer
    public final void accept(Object obj, Object obj2) {
        ((HashSet) obj).add((String) obj2);
    }
}
