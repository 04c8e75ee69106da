/*
 * Runnable holding one renderer; when run, it reads the renderer's frame texture and, unless that
 * id is -1, has the current filter draw it with the flipped vertex and texture buffers.
 */
package com.torletro.clgpuimage;

/** Draws the last converted frame again through the filter. */
final class RedrawTask implements Runnable {
    private final YuvFrameRenderer renderer;

    RedrawTask(YuvFrameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        int texture = YuvFrameRenderer.getFrameTexture(renderer);
        if (texture != -1) {
            YuvFrameRenderer.getFilter(renderer).onDraw(texture, renderer.flippedVertexBuffer, renderer.flippedTexCoordBuffer);
        }
    }
}
