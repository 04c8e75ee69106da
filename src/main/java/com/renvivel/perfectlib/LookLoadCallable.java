/*
 * Wraps LookHandler.getDownloadedGuids in one shared Callable with no fields, so the lookup runs
 * afresh on each call instead of when the object is created.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class LookLoadCallable implements Callable {

    public static final LookLoadCallable instance;

    static {
        instance = new LookLoadCallable();
    }

    public static Callable getInstance() {
        return instance;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        return LookHandler.getDownloadedGuids();
    }
}
