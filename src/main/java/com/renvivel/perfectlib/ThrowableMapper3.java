/*
 * Stateless error mapper that returns the value ContentPreloader.handleSkuError gives for each
 * Throwable.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ThrowableMapper3 implements Function {
    public static final ThrowableMapper3 INSTANCE = new ThrowableMapper3();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Anything thrown by the handler propagates out of apply.
        return ContentPreloader.handleSkuError((Throwable) obj);
    }
}
