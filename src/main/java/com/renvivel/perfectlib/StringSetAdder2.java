/*
 * Stateless collector step that adds each String item to the accumulating HashSet.
 */
package com.renvivel.perfectlib;


import java.util.HashSet;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

/**
 * Duplicates are dropped by the HashSet, so collecting "a", "b", "a" yields two entries.
 */
public final class StringSetAdder2 implements BiConsumer {
    public static final StringSetAdder2 INSTANCE = new StringSetAdder2();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        ((HashSet) obj).add((String) obj2);
    }
}
