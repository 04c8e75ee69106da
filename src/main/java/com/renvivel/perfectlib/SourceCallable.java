/*
 * Defers PhotoMakeupInternal.awaitFutureOnAny for the captured ConfigSource until call() runs.
 */
package com.renvivel.perfectlib;

import com.renvivel.perfectlib.MakeupConfig.ConfigSource;

import java.util.concurrent.Callable;

public final class SourceCallable implements Callable {
    public final ConfigSource source;

    public SourceCallable(ConfigSource configSource) {
        this.source = configSource;
    }

    public static Callable create(ConfigSource configSource) {
        return new SourceCallable(configSource);
    }

    @Override
    public final Object call() throws Exception {
        // Whatever the static method returns or throws passes straight out of call(), on the
        // thread that executes the Callable.
        return PhotoMakeupInternal.awaitFutureOnAny(this.source);
    }
}
