/*
 * Puts ApplyHelper.awaitAnyThreadValue for a captured config source into a Callable, so the wait
 * happens on whichever thread invokes call, and its result is returned.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class BitmapCallable implements Callable {

    public final SdkTasks.ConfigSource source;

    public BitmapCallable(SdkTasks.ConfigSource source) {
        this.source = source;
    }

    public static Callable create(SdkTasks.ConfigSource source) {
        return new BitmapCallable(source);
    }

    @Override
    public Object call() throws Exception {
        return ApplyHelper.awaitAnyThreadValue(this.source);
    }
}
