package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Builds the intensities map of the given applier only when called, not when created.
 */
public final
class ConfigLoadCallable implements Callable {
    public final NailVtoApplierBase config;

    public ConfigLoadCallable(final NailVtoApplierBase config) {
        this.config = config;
    }
    public static Callable create(final NailVtoApplierBase applier) {
        return new ConfigLoadCallable(applier);
    }

    @Override
    public final Object call() throws Exception {
        return NailVtoApplierBase.getIntensitiesMap(this.config);
    }
}
