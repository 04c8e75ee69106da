/*
 * Volatile, so a value written on one thread is seen at once by reads on other threads.
 */
package com.torletro.clgpuimage;

/**
 * Debug switch of the GPU-image layer; PerfectLib sets it from the configuration's developer mode
 * at init and clears it on release.
 */
public final class GpuImageConfig {

    public static volatile boolean debugFlag;

    private GpuImageConfig() {
    }
}
