/*
 * Adapts a GLSurfaceView into a FrameAvailableListener whose callback asks the renderer to redraw
 * that view.
 */
package com.torletro.clgpuimage;

import android.opengl.GLSurfaceView;

/** A frame listener that asks the view to render. */
final class FrameListenerFactory {
    private FrameListenerFactory() {
    }

    static FrameAvailableListener fromView(GLSurfaceView view) {
        return () -> YuvFrameRenderer.requestRender(view);
    }
}
