/*
 * Stateless shared collector step that adds each emitted String to a HashSet container, so a
 * duplicate string is kept only once.
 */
package com.renvivel.perfectlib;

import java.util.HashSet;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class StringSetAdder implements BiConsumer {
    public static final StringSetAdder INSTANCE = new StringSetAdder();

    public static BiConsumer instance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object set, Object value) {
        ((HashSet)set).add((String)value);
    }
}
