/*
 * Shared stateless function that ignores its input and returns NailLookHandler.completeNothing()
 * for every item.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class NailLookFunction2 implements Function {
    public static final NailLookFunction2 INSTANCE = new NailLookFunction2();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(final Object obj) throws Exception {
        return NailLookHandler.completeNothing();
    }
}
