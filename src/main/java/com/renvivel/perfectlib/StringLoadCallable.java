/*
 * Defers ApplyEffectUtility.DownloadLoader.load for a key captured at construction until call()
 * runs, so the load can be scheduled as a Callable.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Lambda class
 */
public final class StringLoadCallable implements Callable {
    public static Callable create(String key) {
        return new StringLoadCallable(key);
    }

    public final String key;

    public StringLoadCallable(String key) {
        this.key = key;
    }

    @Override
    public final Object call() throws Exception {
        return ApplyEffectUtility.DownloadLoader.load(key);
    }
}
