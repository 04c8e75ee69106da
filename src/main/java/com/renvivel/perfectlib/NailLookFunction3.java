/*
 * A stateless Guava-style Function, shared as INSTANCE, that converts one NailLookItem through
 * NailLookHandler.mapNailLookItem. Unlike the RxJava functions here, its apply declares no checked
 * exception.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.com.google.common.base.Function;

public final class NailLookFunction3 implements Function {
    public static final NailLookFunction3 INSTANCE;

    static {
        INSTANCE = new NailLookFunction3();
    }

    public NailLookFunction3() {
    }

    public static Function getInstance() {
        return NailLookFunction3.INSTANCE;
    }

    @Override
    public final Object apply(final Object o) {
        return NailLookHandler.mapNailLookItem((NailLookData.NailLookResponse.NailLookItem) o);
    }
}
