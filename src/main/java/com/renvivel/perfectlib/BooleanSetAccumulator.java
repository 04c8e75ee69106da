/*
 * Shared stateless BiConsumer that adds each Boolean value to the Set it is given as container;
 * the casts throw ClassCastException on other types.
 */
package com.renvivel.perfectlib;

import java.util.Set;
import com.renvivel.thirdparty.io.reactivex.functions.BiConsumer;

public final class BooleanSetAccumulator implements BiConsumer {
    public static final BooleanSetAccumulator INSTANCE = new BooleanSetAccumulator();

    public static BiConsumer getInstance() {
        return INSTANCE;
    }

    @Override
    public void accept(Object set, Object value) {
        ((Set) set).add((Boolean) value);
    }
}
