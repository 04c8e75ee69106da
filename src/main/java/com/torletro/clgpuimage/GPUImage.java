package com.torletro.clgpuimage;

/**
 * The GPU-image front of the camera preview. So far only its scale types, which the renderer and
 * the camera view use; the view's own calls (setGLSurfaceView, getRenderer, getPipeline) come with
 * CameraView.
 */
public class GPUImage {
    /** How a camera YUV frame is fitted into the view. */
    public enum ScaleType {
        CENTER_INSIDE_CAMERA_YUV_BUFFER,
        CENTER_CROP_CAMERA_YUV_BUFFER,
        FIT_XY_CAMERA_YUV_BUFFER
    }
}
