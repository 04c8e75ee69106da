/*
 * Mapping Function bound to one LookHandler. Each emitted String is passed with that handler to
 * LookHandler.findLookInfo, whose result replaces the string downstream.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class LookNameMapper implements Function {
    public final LookHandler handler;

    public LookNameMapper(LookHandler lookHandler) {
        this.handler = lookHandler;
    }

    public static Function create(LookHandler lookHandler) {
        return new LookNameMapper(lookHandler);
    }

    @Override
    public final Object apply(Object obj) {
        return LookHandler.findLookInfo(this.handler, (String) obj);
    }
}
