/*
 * Defers ApplyHelper.awaitAnyThreadCompletion for one ConfigSource until call() runs, and returns
 * its result as a raw Object.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class ConfigSourceCallable implements Callable {
    public final MetaSources.ConfigSource source;

    public ConfigSourceCallable(final MetaSources.ConfigSource source) {
        this.source = source;
    }

    public static Callable create(final MetaSources.ConfigSource source) {
        return new ConfigSourceCallable(source);
    }

    @Override
    public final Object call() throws Exception { return ApplyHelper.awaitAnyThreadCompletion(source);}
}
