/*
 * Defers PerfectLib.updatePreviewMode for a fixed Configuration until call runs, for instance
 * under Single.fromCallable. It returns that method's result and lets any exception propagate.
 */
package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

public final class ConfigurationCallable implements Callable {
    public final Configuration configuration;

    public ConfigurationCallable(Configuration configuration) {
        this.configuration = configuration;
    }

    public static Callable create(Configuration configuration) {
        return new ConfigurationCallable(configuration);
    }

    @Override
    public final Object call() throws Exception {
        return PerfectLib.updatePreviewMode(this.configuration);
    }
}
