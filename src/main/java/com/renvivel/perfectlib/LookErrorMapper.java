/*
 * Stateless singleton error mapper. It casts each failure to Throwable and returns the value
 * LookHandler.onDownloadedLookInfoError derives from it, so one INSTANCE can be shared.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class LookErrorMapper implements Function {
    public static final LookErrorMapper INSTANCE = new LookErrorMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return LookHandler.onDownloadedLookInfoError((Throwable) obj);
    }
}
