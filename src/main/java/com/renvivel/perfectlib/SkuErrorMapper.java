/*
 * A shared Rx mapping step that maps a Throwable emission to the result of
 * SkuHandler.failProductInfosWithGuids; a non-Throwable value fails the cast.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class SkuErrorMapper implements Function {
    public final static SkuErrorMapper instance = new SkuErrorMapper();

    public static Function getInstance() {
        return instance;
    }

    @Override public Object apply(Object throwable) throws Exception {
        return SkuHandler.failProductInfosWithGuids((Throwable) throwable);
    }
}
