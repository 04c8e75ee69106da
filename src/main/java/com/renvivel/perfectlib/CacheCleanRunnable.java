/*
 * Defers a call to CacheCleaner.trimToSize. It holds the future, the CallStackException and the
 * int index until run is invoked, so the trim can be posted to an executor as a plain Runnable.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Future;

public final class CacheCleanRunnable implements Runnable {
    public final Future future;
    public final ErrorTracking.CallStackException callback;
    public final int index;

    public CacheCleanRunnable(Future future, ErrorTracking.CallStackException callback, int index) {
        this.future = future;
        this.callback = callback;
        this.index = index;
    }

    public static Runnable create(Future future, ErrorTracking.CallStackException callback, int index) {
        return new CacheCleanRunnable(future, callback, index);
    }

    @Override public void run() {
        CacheCleaner.trimToSize(future, callback, index);
    }
}
