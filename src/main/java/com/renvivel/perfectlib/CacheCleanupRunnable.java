/*
 * Runnable that, when executed, calls CacheCleaner.deleteNotReferredImages with the Future
 * captured at construction, so the cleanup can be handed to any executor.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Future;

public final class CacheCleanupRunnable implements Runnable {
    public final Future pending;

    public CacheCleanupRunnable(Future pending) {
        this.pending = pending;
    }

    public static Runnable create(Future pending) {
        return new CacheCleanupRunnable(pending);
    }

    @Override
    public final void run() {
        CacheCleaner.deleteNotReferredImages(pending);
    }
}
