package com.renvivel.perfectlib;

import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Lambda class
 */
public final class NailMapCallable implements Callable {
    /**
     * Captures owner, intensity and attribute map; the map is held by reference, so later changes
     * to it are seen when call() runs.
     */
    public static Callable create(NailVtoApplierBase owner, int intensity, Map attributes) {
        return new NailMapCallable(owner, intensity, attributes);
    }

    public final NailVtoApplierBase owner;
    public final int intensity;
    public final Map attributes;

    public NailMapCallable(NailVtoApplierBase owner, int intensity, Map attributes) {
        this.owner = owner;
        this.intensity = intensity;
        this.attributes = attributes;
    }

    @Override
    public final Object call() throws Exception {
        // Intensities are applied only when call() is invoked, using the values captured at
        // creation.
        return NailVtoApplierBase.applyIntensities(owner, intensity, attributes);
    }
}
