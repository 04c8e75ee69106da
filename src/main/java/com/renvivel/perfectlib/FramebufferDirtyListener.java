/*
 * Shared, stateless dirty listener for FramebufferRenderer whose onDirty ignores the renderer and
 * only calls OnDirtyListenerDefaultsKt.nop.
 */
package com.renvivel.perfectlib;

public final class FramebufferDirtyListener implements FramebufferRenderer.OnDirtyListener {
    public static final FramebufferDirtyListener INSTANCE = new FramebufferDirtyListener();

    public static FramebufferRenderer.OnDirtyListener instance() {
        return INSTANCE;
    }

    @Override
    public void onDirty(FramebufferRenderer renderer) {
        OnDirtyListenerDefaultsKt.nop();
    }
}
