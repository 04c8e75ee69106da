/*
 * A Callable that runs PerfectLib.runCacheCleanUp for the captured CleanUpRequest when executed
 * and returns its result. Construction does no work, and exceptions reach whoever runs it.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class PerfectLibCallable implements Callable {
    public final CacheTasks.CleanUpRequest source;

    public PerfectLibCallable(final CacheTasks.CleanUpRequest source) {
        this.source = source;
    }

    public static Callable create(final CacheTasks.CleanUpRequest source) {
        return new PerfectLibCallable(source);
    }

    @Override
    public final Object call() throws Exception {
        return PerfectLib.runCacheCleanUp(this.source);
    }
}
