/*
 * Callable that defers PerfectLib.getAvailableFunctionalities for a captured Configuration, so the
 * lookup runs on whichever thread invokes call, and its result is returned unchanged.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class ConfigurationCallable3 implements Callable {

    public final Configuration configuration;

    public ConfigurationCallable3(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Callable create(Configuration configuration) {
        return new ConfigurationCallable3(configuration);
    }

    @Override
    public Object call() throws Exception {
        return PerfectLib.getAvailableFunctionalities(this.configuration);
    }
}
