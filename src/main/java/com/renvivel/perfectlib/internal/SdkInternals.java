/*
 * Eager singleton holding one NetworkTrigger for the whole process. Its register and release
 * methods forward to that trigger, and get always returns the same instance.
 */
package com.renvivel.perfectlib.internal;

/**
 * The SDK-wide pieces that live between init and release: the connectivity trigger, which tells
 * the network client when a default network becomes available. PerfectLib registers it as the
 * last init step and unregisters it on release.
 */
public final class SdkInternals {

    /**
     * Built when the class loads, so the trigger exists before any register call.
     */
    private static final SdkInternals INSTANCE = new SdkInternals();

    public final NetworkTrigger networkTrigger = NetworkTrigger.create();

    private SdkInternals() {
    }

    public static SdkInternals get() {
        return INSTANCE;
    }

    public void register() {
        networkTrigger.register();
    }

    public void release() {
        networkTrigger.unregister();
    }
}
