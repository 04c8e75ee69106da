package com.torletro.clgpuimage;

/**
 * Smoothing modes used by the GPU pipeline.
 */
public enum SmoothMode {
    LIVE_SMOOTH,
    ENABLE_SMOOTH,
    DISABLE_SMOOTH;
}
