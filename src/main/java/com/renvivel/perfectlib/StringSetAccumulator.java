/*
 * Shared BiConsumer adding the second argument, cast to String, to the first, a HashSet;
 * duplicates are dropped by the set and null is stored as an element.
 */
package com.renvivel.perfectlib;

import java.util.HashSet;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class StringSetAccumulator implements BiConsumer {
    public static final StringSetAccumulator instance = new StringSetAccumulator();

    public static BiConsumer getInstance() {
        return instance;
    }

    @Override // BiConsumer
    public final void accept(Object obj, Object obj2) {
        ((HashSet) obj).add((String) obj2);
    }
}
