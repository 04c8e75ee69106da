package com.torletro.clgpuimage;

/**
 * Callback invoked when a new frame has been queued for rendering.
 */
@FunctionalInterface
public interface FrameAvailableListener {
    /**
     * Called on the thread that calls updateFrame, after bufferLock is released.
     */
    void onFrameAvailable();
}
