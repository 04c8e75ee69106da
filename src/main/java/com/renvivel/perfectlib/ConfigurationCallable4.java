/*
 * Defers PerfectLib.loadConfigurationState for one captured Configuration until call is invoked,
 * so whoever runs the Callable picks the thread. The result and any exception pass straight
 * through.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class ConfigurationCallable4 implements Callable {
    public final Configuration configuration;

    public ConfigurationCallable4(final Configuration configuration) {
        this.configuration = configuration;
    }

    public static Callable create(final Configuration configuration) {
        return new ConfigurationCallable4(configuration);
    }

    @Override
    public final Object call() throws Exception {
        return PerfectLib.loadConfigurationState(configuration);
    }
}
