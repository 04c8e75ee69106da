/*
 * Stateless shared BiConsumer that adds its String second argument to its HashSet first argument,
 * suited to collecting strings into a set.
 */
package com.renvivel.perfectlib;

import java.util.HashSet;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class StringSetAdder3 implements BiConsumer {
    public static final StringSetAdder3 INSTANCE = new StringSetAdder3();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public final void accept(Object it1, Object it2) {
        ((HashSet) it1).add((String) it2);
    }
}
