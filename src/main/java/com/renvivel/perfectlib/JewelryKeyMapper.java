/*
 * Stateless RxJava function, shared through one instance, mapping each emitted String key to
 * JewelryLookHandler.findMetadata for that key; a non-String input throws ClassCastException.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class JewelryKeyMapper implements Function {
    public static final JewelryKeyMapper INSTANCE = new JewelryKeyMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return JewelryLookHandler.findMetadata((String) obj);
    }
}
