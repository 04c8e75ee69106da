package com.renvivel.perfectlib;

import com.renvivel.thirdparty.io.reactivex.functions.Function;

/**
 * Shared stateless Function that maps a Throwable from the stream through
 * CacheStrategyContentUpdater.onUpdateFailed.
 */
public final class CacheUpdateErrorMapper implements Function {
    public static final CacheUpdateErrorMapper INSTANCE = new CacheUpdateErrorMapper();

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object throwable) throws Exception {
        // Whatever onUpdateFailed returns becomes the stream's value in place of the error.
        return CacheStrategyContentUpdater.onUpdateFailed((Throwable) throwable);
    }
}
