/*
 * Camera frames enter through onPreviewFrame, which wraps the bytes in a YuvFrame sized from the
 * last updateFrameSize call and queues it on the renderer. Filter swaps are queued on the renderer
 * the same way, and each is followed by refresh. refresh sends the draw request to the release
 * listener when one is set, and otherwise to the surface view. The fields are volatile, so values
 * set on one thread are seen by calls made on another.
 */
package com.torletro.clgpuimage;

import android.opengl.GLSurfaceView;

/**
 * The frame-feeding side of the camera preview: hands camera YUV frames to the renderer, swaps
 * its filter and asks the view to draw. renderLock is the renderer's draw lock; in manual frame
 * mode every draw holds it, so a caller holding it knows no frame is being drawn.
 */
public final class RenderPipeline {
    public final YuvFrameRenderer renderer;
    public final Object renderLock;
    public volatile GLSurfaceView surfaceView;
    /**
     * onPreviewFrame reads this and frameHeight for every frame, so updateFrameSize must run
     * before frames of a new size arrive; otherwise those frames are built with the old size.
     */
    public volatile int frameWidth;
    public volatile int frameHeight;
    public volatile boolean manualFrameMode;
    public volatile RenderRequestListener releaseListener;

    public RenderPipeline(YuvFrameRenderer renderer) {
        this.renderer = renderer;
        this.renderLock = renderer.drawLock;
    }

    public void setFilter(FilterBase filter) {
        renderer.queueFilterChange(filter);
        // Requesting a draw right after queuing lets the new filter show even when no camera frame
        // arrives to trigger one.
        refresh();
    }

    public void setManualFrameMode(boolean manual) {
        manualFrameMode = manual;
        renderer.setSyncDraw(manual);
    }

    /** Draw requests go to this listener instead of the view (an offscreen renderer has none). */
    public void setReleaseListener(RenderRequestListener listener) {
        releaseListener = listener;
    }

    /** Asks the view (or the listener, when set) to draw again. */
    public void refresh() {
        // The field is read once into a local because it is volatile and may be cleared between a
        // null check and the call; a second read could then throw a NullPointerException.
        RenderRequestListener listener = releaseListener;
        if (listener != null) {
            listener.onRequestRender();
        } else {
            YuvFrameRenderer.requestRender(surfaceView);
        }
    }

    /** Size and rotation of the camera frames that follow. */
    public void updateFrameSize(int width, int height, Rotation rotation) {
        frameWidth = width;
        frameHeight = height;
        renderer.setRotation(rotation);
    }

    /** Queues one YUV420SP camera frame of the current frame size; the consumer gets it once uploaded. */
    public void onPreviewFrame(byte[] data, YuvFrameRenderer.FrameConsumer<? super YuvFrameRenderer.YuvFrame> consumer) {
        // For a 640x480 frame, YUV420SP data is 640*480 luma bytes plus 640*480/2 interleaved
        // chroma bytes, 460800 in all, and the size given here has to describe that layout.
        renderer.updateFrame(YuvFrameRenderer.YuvFrame.builder()
                .setData(data)
                .setWidth(frameWidth)
                .setHeight(frameHeight)
                .build(), consumer);
        if (manualFrameMode) {
            refresh();
        }
    }
}
