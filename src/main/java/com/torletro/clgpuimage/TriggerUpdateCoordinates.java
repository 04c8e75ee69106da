/*
 * Runnable wrapper so YuvFrameRenderer.triggerUpdateCoordinates can be queued for one renderer and
 * run later.
 */
package com.torletro.clgpuimage;

final class TriggerUpdateCoordinates implements Runnable {
    private final YuvFrameRenderer renderer;

    TriggerUpdateCoordinates(YuvFrameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        YuvFrameRenderer.triggerUpdateCoordinates(renderer);
    }
}
