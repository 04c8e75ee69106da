/*
 * Runnable wrapper so YuvFrameRenderer.triggerApplyOutputSize can be queued for one renderer and
 * run later.
 */
package com.torletro.clgpuimage;

final class TriggerApplyOutputSize implements Runnable {
    private final YuvFrameRenderer renderer;

    TriggerApplyOutputSize(YuvFrameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        YuvFrameRenderer.triggerApplyOutputSize(renderer);
    }
}
