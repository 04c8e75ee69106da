/*
 * Wraps PerfectLib.initCacheAndUpdate in a Callable and holds the Configuration and the init error
 * collector until call() runs.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class ConfigurationCallable2 implements Callable {
    public final Configuration configuration;
    public final PerfectLib.InitErrorCollector errorCollector;
    public ConfigurationCallable2(final Configuration configuration, final PerfectLib.InitErrorCollector errorCollector) {
        this.configuration = configuration;
        this.errorCollector = errorCollector;
    }

    public static Callable create(final Configuration configuration, final PerfectLib.InitErrorCollector errorCollector) {
        return new ConfigurationCallable2(configuration, errorCollector);
    }

    @Override
    public final Object call() throws Exception {
        // The same collector instance is passed on each call, so whatever it gathers stays shared
        // with the code that created this Callable.
        return PerfectLib.initCacheAndUpdate(this.configuration, this.errorCollector);
    }
}
