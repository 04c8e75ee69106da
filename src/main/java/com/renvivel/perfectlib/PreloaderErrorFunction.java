/*
 * Shared stateless Function: it casts a stream value to Throwable and returns whatever
 * ContentPreloader.handleIdSystemError returns for it.
 */
package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

public final class PreloaderErrorFunction implements Function {
    public static final PreloaderErrorFunction INSTANCE = new PreloaderErrorFunction();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return ContentPreloader.handleIdSystemError((Throwable) obj);
    }
}
