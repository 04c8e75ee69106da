/*
 * Render-request hook that calls notifyDirty on the captured GlFramebufferRenderer each time
 * onRequestRender fires. It only flags the renderer and draws nothing itself.
 */
package com.renvivel.perfectlib;

import com.torletro.clgpuimage.RenderRequestListener;
import com.renvivel.perfectlib.internal.GlFramebufferRenderer;

public final class ReleaseListener implements RenderRequestListener {
    public final GlFramebufferRenderer renderer;

    public ReleaseListener(GlFramebufferRenderer glFramebufferRenderer) {
        this.renderer = glFramebufferRenderer;
    }

    public static RenderRequestListener create(GlFramebufferRenderer glFramebufferRenderer) {
        return new ReleaseListener(glFramebufferRenderer);
    }

    @Override
    public final void onRequestRender() {
        this.renderer.notifyDirty();
    }
}
