/*
 * Holds one ApplyTypes.ApplyResult and hands it to ApplyEffectUtility.passThroughSkuResult when
 * call runs, returning whatever that method yields to the code that scheduled the Callable.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class DataLoadCallable implements Callable {
    public final ApplyTypes.ApplyResult request;

    public DataLoadCallable(final ApplyTypes.ApplyResult request) {
        this.request = request;
    }

    public static Callable create(final ApplyTypes.ApplyResult request) {
        return new DataLoadCallable(request);
    }

    @Override
    public final Object call() throws Exception {
        return ApplyEffectUtility.passThroughSkuResult(request);
    }
}
