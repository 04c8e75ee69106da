package com.renvivel.perfectlib;

import java.util.concurrent.Callable;

/**
 * Reads the intensities of the applied nails on the apply scheduler.
 */
public final class ConfigLoadCallable implements Callable {
    public final NailVtoApplierBase owner;

    public ConfigLoadCallable(NailVtoApplierBase owner) {
        this.owner = owner;
    }

    public static Callable create(NailVtoApplierBase owner) {
        return new ConfigLoadCallable(owner);
    }

    @Override
    public final Object call() throws Exception {
        return NailVtoApplierBase.collectIntensities(owner);
    }
}
