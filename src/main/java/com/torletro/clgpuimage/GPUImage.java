/*
 * Builds a renderer with the pass-through FilterBase for on-screen use and a RenderPipeline around
 * it; setGLSurfaceView then wires both to a view.
 */
package com.torletro.clgpuimage;

import android.content.Context;
import android.opengl.GLSurfaceView;

/**
 * The GPU-image front of the camera preview: one YUV frame renderer drawing into a GLSurfaceView
 * (OpenGL ES 2, drawn when a frame arrives) and the pipeline that feeds it.
 */
public class GPUImage {
    /** How a camera YUV frame is fitted into the view. */
    public enum ScaleType {
        CENTER_INSIDE_CAMERA_YUV_BUFFER,
        CENTER_CROP_CAMERA_YUV_BUFFER,
        FIT_XY_CAMERA_YUV_BUFFER
    }

    public final Context context;
    public final YuvFrameRenderer renderer;
    public final RenderPipeline pipeline;

    public GPUImage(Context context) {
        this.context = context;
        this.renderer = YuvFrameRenderer.createRenderer(new FilterBase(), true);
        this.pipeline = new RenderPipeline(renderer);
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        // GLSurfaceView requires the client version before setRenderer; RENDERMODE_WHEN_DIRTY
        // draws only when a render is requested.
        view.setEGLContextClientVersion(2);
        view.setRenderer(renderer);
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // GLSurfaceView accepts setRenderer only once, so this method can run once per view.
        renderer.attachToView(view);
        pipeline.surfaceView = view;
    }

    public YuvFrameRenderer getRenderer() {
        return renderer;
    }

    public RenderPipeline getPipeline() {
        return pipeline;
    }
}
