/*
 * RenderPipeline.refresh calls this in place of the view once it is set through
 * setReleaseListener.
 */
package com.torletro.clgpuimage;

/** Told each time the pipeline asks for a new draw, in place of a view (an offscreen renderer). */
public interface RenderRequestListener {
    void onRequestRender();
}
