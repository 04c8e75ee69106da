/*
 * GLSurfaceView that owns a GPUImage bound to itself and keeps a scale type, whose GPUImage
 * camera-buffer counterpart is pushed to the renderer. Both constructors create the GPUImage first
 * and then set CENTER_INSIDE.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.torletro.clgpuimage.GPUImage;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * A GLSurfaceView with convenient methods for PerfectLib.
 */
@Keep
@KeepPublicClassMembers
public final class CameraView extends GLSurfaceView {

    public GPUImage gpuImage;

    /**
     * Volatile so that a read on another thread sees the latest value set through setScaleType.
     */
    public volatile ScaleType scaleType;

    @Keep
    @KeepPublicClassMembers
    public enum ScaleType {
        CENTER_INSIDE(GPUImage.ScaleType.CENTER_INSIDE_CAMERA_YUV_BUFFER),
        CENTER_CROP(GPUImage.ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER),
        FIT_XY(GPUImage.ScaleType.FIT_XY_CAMERA_YUV_BUFFER);

        /**
         * The GPUImage scale type that is handed to the renderer for this value.
         */
        final GPUImage.ScaleType filter;
        ScaleType(GPUImage.ScaleType filter) {
            this.filter = filter;
        }
    }

    public CameraView(Context context) {
        super(context);
        // Must come before setScaleType, which only reaches the renderer once gpuImage exists.
        initGpuImage();
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGpuImage();
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public final void initGpuImage() {
        // In edit mode gpuImage stays null, so getGPUImage returns null there.
        if (isInEditMode()) {
            return;
        }
        gpuImage = new GPUImage(getContext().getApplicationContext());
        gpuImage.setGLSurfaceView(this);
    }

    public final GPUImage getGPUImage() {
        return gpuImage;
    }

    public final ScaleType getScaleType() {
        return scaleType;
    }

    public final void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        // No renderer exists in edit mode.
        if (gpuImage == null) {
            return;
        }
        gpuImage.getRenderer().setScaleType(scaleType.filter);
        // Asks for a redraw so the new scale type is applied.
        requestRender();
    }
}
