/*
 * Function that keeps a message from construction and, for each Throwable it receives, returns
 * ApplyEffectUtility.fallbackLookUpdate called with that message and the error.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PreloadErrorFunction4 implements Function {

    public final String message;

    public PreloadErrorFunction4(String message) {
        this.message = message;
    }

    public static Function create(String message) {
        return new PreloadErrorFunction4(message);
    }

    @Override
    public Object apply(Object tr) throws Exception {
        return ApplyEffectUtility.fallbackLookUpdate(this.message, (Throwable) tr);
    }
}
