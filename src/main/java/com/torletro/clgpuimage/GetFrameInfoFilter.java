/*
 * Adds a readback to the pass-through filter. getFrameInformation copies the pixels of the bound
 * framebuffer, flips GL's bottom-up rows, packs the bytes as ARGB, then turns the image by
 * cameraRotation into a new array. It must run on the GL thread right after a draw, while the
 * target is still bound and mOutputWidth and mOutputHeight match it.
 */
package com.torletro.clgpuimage;

/**
 * A filter stage that can capture the frame it draws. So far its capture types and the captured
 * frame, which the hand camera uses; the capturing itself is done by the hand-AR filter.
 */
public class GetFrameInfoFilter extends FilterBase {
    /** Clockwise degrees (0, 90, 180, 270) by which a captured frame is turned upright. */
    public int cameraRotation;
    /** The frame orientation passed along with the rotation; the capture keeps the frame as drawn. */
    public int cameraFlip;

    public void SetCameraRotation(int rotation) {
        cameraRotation = rotation;
    }

    public void setCameraFlip(int flip) {
        cameraFlip = flip;
    }

    /**
     * Reads the frame just drawn into the bound framebuffer (output size) as ARGB pixels, top row
     * first, turned by cameraRotation.
     */
    public CapturedFrameInformation getFrameInformation() {
        int width = mOutputWidth;
        int height = mOutputHeight;
        // Four bytes per pixel; a zero output size gives empty arrays.
        java.nio.ByteBuffer rgba = java.nio.ByteBuffer.allocateDirect(width * height * 4);
        android.opengl.GLES20.glReadPixels(0, 0, width, height, android.opengl.GLES20.GL_RGBA,
                android.opengl.GLES20.GL_UNSIGNED_BYTE, rgba);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // GL rows start at the bottom.
            int src = (height - 1 - y) * width * 4;
            for (int x = 0; x < width; x++) {
                int i = src + x * 4;
                // GL returns the bytes as R, G, B, A, and they are packed as ARGB ints: bytes 10,
                // 20, 30, 255 give 0xFF0A141E.
                pixels[y * width + x] = (rgba.get(i + 3) & 0xFF) << 24 | (rgba.get(i) & 0xFF) << 16
                        | (rgba.get(i + 1) & 0xFF) << 8 | (rgba.get(i + 2) & 0xFF);
            }
        }
        CapturedFrameInformation frame = new CapturedFrameInformation();
        // A quarter turn swaps the sides, so a 640x480 output becomes a 480x640 frame.
        boolean swap = cameraRotation == 90 || cameraRotation == 270;
        frame.width = swap ? height : width;
        frame.height = swap ? width : height;
        frame.pixels = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int tx, ty;
                switch (cameraRotation) {
                    // For 90, source (x, y) lands at column height-1-y, row x: in a 4x2 frame,
                    // pixel (0,0) goes to (1,0) of the 2x4 result.
                    case 90: tx = height - 1 - y; ty = x; break;
                    case 180: tx = width - 1 - x; ty = height - 1 - y; break;
                    case 270: tx = y; ty = width - 1 - x; break;
                    // Any other value, such as 45 or -90, copies the pixels unturned.
                    default: tx = x; ty = y; break;
                }
                frame.pixels[ty * frame.width + tx] = pixels[y * width + x];
            }
        }
        return frame;
    }

    /** Which frames a capture takes: none, the camera source, the result after the makeup filters, or both. */
    public enum CaptureFrameType {
        NONE,
        CAPTURE_SOURCE,
        CAPTURE_AFTER_MAKEUP_FILTERS,
        CAPTURE_BOTH
    }

    /** One captured frame as ARGB pixels, row by row. */
    public static class CapturedFrameInformation {
        public int width;
        public int height;
        public int[] pixels;
    }
}
