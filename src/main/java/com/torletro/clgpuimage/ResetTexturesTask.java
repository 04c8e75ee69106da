/*
 * Runnable that deletes both plane textures in one GL call and sets both ids to -1, which is
 * ShaderProgramUtil.NO_TEXTURE. It needs the renderer's GL context current on the running thread.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

/** Deletes the Y and UV textures so the next upload makes them at the new frame size. */
final class ResetTexturesTask implements Runnable {
    private final YuvFrameRenderer renderer;

    ResetTexturesTask(YuvFrameRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        int[] textures = {YuvFrameRenderer.getYTexture(renderer), YuvFrameRenderer.getUvTexture(renderer)};
        GLES20.glDeleteTextures(2, textures, 0);
        YuvFrameRenderer.resetYTexture(renderer, -1);
        YuvFrameRenderer.resetUvTexture(renderer, -1);
    }
}
