package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * One camera frame as a byte buffer with even, positive dimensions and an optional rotation.
 */
@Keep
@KeepPublicClassMembers
public final class CameraFrame {
    public final byte[] data;
    public final int width;
    public final int height;
    public final boolean mirrored;

    public boolean orientationSet;
    public int frameOrientation;

    /**
     * Create CameraFrame object with data buffer.
     *
     * @param data data buffer to hold the image data
     * @param width width of the image data. This value must be positive, even number.
     * @param height height of the image data. This value must be positive, even number.
     * @param mirrored whether the input frame is mirrored.
     */
    public CameraFrame(final byte[] data, int width, int height, boolean mirrored) {
        // Both sides must be even so the half-size colour planes come out whole.
        if (width <= 0 || width % 2 != 0) {
            throw new IllegalArgumentException("width must be positive even number");
        }
        if (height <= 0 || height % 2 != 0) {
            throw new IllegalArgumentException("height must be positive even number");
        }
        // Number of bytes in the full-size plane; the colour data starts at this offset.
        int uvOffset = width * height;
        // Needs 1.5 bytes per pixel, for example 640x480 gives 307200 + 153600 = 460800 bytes.
        if (data.length < uvOffset + (uvOffset >> 1)) {
            throw new IllegalArgumentException("data has insufficient length");
        }
        // The array is stored by reference, so later writes by the caller show up in this frame.
        this.data = data;
        this.width = width;
        this.height = height;
        this.mirrored = mirrored;
    }

    /**
     * Set frame orientation of the camera frame.
     *
     * @param frameOrientation Either 0, 90, 180, or 270.
     */
    public final void setFrameOrientation(int frameOrientation) {
        // Marks the value as set explicitly, so applyOrientation overrides the request only after
        // this call.
        this.orientationSet = true;
        this.frameOrientation = frameOrientation;
    }

    public final void applyOrientation(final framesupport.FrameProcessor.FrameData rawRequest) {
        if (orientationSet) {
            // Any value other than 0, 90, 180 or 270 becomes 0; if no orientation was set, the
            // request keeps its own value.
            rawRequest.orientation = frameOrientation == 0 || frameOrientation == 90
                    || frameOrientation == 180 || frameOrientation == 270 ? frameOrientation : 0;
        }
    }
}
