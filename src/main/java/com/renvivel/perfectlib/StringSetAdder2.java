package com.renvivel.perfectlib;

import com.renvivel.perfectlib.RxCallbacks.RxBiConsumer;

import java.util.HashSet;

/**
 * Stateless collector that adds strings into a HashSet; adding a duplicate leaves the set
 * unchanged.
 */
public final class StringSetAdder2 implements RxBiConsumer {
    public static final StringSetAdder2 INSTANCE = new StringSetAdder2();

    public static RxBiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ((HashSet) obj).add((String) obj2);
    }
}
