/*
 * Shared stateless function that casts each incoming item to Throwable and returns whatever
 * InternalErrors.failedResult gives for it, so an error can be turned into a value inside a
 * reactive chain.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class ThrowableMapper2 implements Function {

    public static final ThrowableMapper2 instance = new ThrowableMapper2();

    public static Function getInstance() {
        return instance;
    }

    @Override // com.renvivel.thirdparty.io.reactivex.functions.Function
    public final Object apply(Object obj) {
        return com.renvivel.perfectlib.internal.InternalErrors.failedResult((Throwable) obj);
    }
}
