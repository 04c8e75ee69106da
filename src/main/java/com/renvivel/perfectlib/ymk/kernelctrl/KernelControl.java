/*
 * Holds one process-wide switch in an eagerly created singleton. The field is volatile, so a value
 * set on one thread is seen by reads on any other.
 */
package com.renvivel.perfectlib.ymk.kernelctrl;

/**
 * Kernel-level switches of the try-on engine. The test configuration is off unless a debug build
 * turns it on; PerfectLib only logs it at init.
 */
public final class KernelControl {

    private static final KernelControl INSTANCE = new KernelControl();

    public volatile boolean testConfigEnabled;

    private KernelControl() {
    }

    public static KernelControl getInstance() {
        return INSTANCE;
    }

    public boolean isTestConfigEnabled() {
        return testConfigEnabled;
    }
}
