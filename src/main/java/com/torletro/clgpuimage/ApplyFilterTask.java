/*
 * Must run on the thread that holds the renderer's GL context, since it deletes one shader program
 * and builds another.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

/** Swaps in a new filter: the old one is destroyed, the new one set up for the current size. */
final class ApplyFilterTask implements Runnable {
    private final YuvFrameRenderer renderer;
    private final FilterBase filter;

    ApplyFilterTask(YuvFrameRenderer renderer, FilterBase filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        FilterBase old = YuvFrameRenderer.getFilter(renderer);
        YuvFrameRenderer.setFilter(renderer, filter);
        if (old != null) {
            old.destroy();
        }
        // The program must exist before glUseProgram, so init comes first; the size trigger goes
        // last.
        filter.init();
        GLES20.glUseProgram(filter.getProgram());
        YuvFrameRenderer.triggerApplyOutputSize(renderer);
    }
}
