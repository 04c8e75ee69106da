/*
 * The factory passes both arguments straight to the YuvFrameRenderer constructor and adds nothing.
 */
package com.torletro.clgpuimage;

/** Makes a plain YuvFrameRenderer. */
public final class DefaultRendererFactory implements YuvFrameRenderer.RendererFactory {
    @Override
    public YuvFrameRenderer create(FilterBase filter, boolean onScreen) {
        return new YuvFrameRenderer(filter, onScreen);
    }
}
