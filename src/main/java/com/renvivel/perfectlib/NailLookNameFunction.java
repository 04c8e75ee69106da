/*
 * Shared stateless Function mapping a String to the result of NailLookHandler.findMetadata;
 * INSTANCE is created once at class initialization and returned by getInstance.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class NailLookNameFunction implements Function {
    public static final NailLookNameFunction INSTANCE = new NailLookNameFunction();


    public NailLookNameFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return NailLookHandler.findMetadata((String) obj);
    }
}
