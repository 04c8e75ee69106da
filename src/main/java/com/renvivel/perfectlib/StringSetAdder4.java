/*
 * Shares one BiConsumer with no fields that adds a String to a HashSet, the accumulator shape that
 * RxJava collect expects.
 */
package com.renvivel.perfectlib;

import java.util.HashSet;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class StringSetAdder4 implements BiConsumer {

    public static final StringSetAdder4 instance;

    static {
        instance = new StringSetAdder4();
    }

    public static BiConsumer getInstance() {
        return instance;
    }

    /**
     * HashSet.add drops duplicates; the first argument must be the set and the second the String.
     */
    @Override // BiConsumer
    public final void accept(Object obj, Object obj2) {
        ((HashSet) obj).add((String) obj2);
    }
}
