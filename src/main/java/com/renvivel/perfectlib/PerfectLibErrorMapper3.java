/*
 * Stateless error mapper that turns each Throwable into whatever PerfectLib.onClearLooksError
 * returns for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PerfectLibErrorMapper3 implements Function {
    public static final PerfectLibErrorMapper3 INSTANCE = new PerfectLibErrorMapper3();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // Any exception thrown by the handler propagates out of apply.
        return PerfectLib.onClearLooksError((Throwable) obj);
    }
}
