/*
 * Keeps the opened camera's facing, sensor orientation and preview size, plus a pause flag, in
 * volatile fields. That way one thread can write them and another read them without locks. open
 * only sets the camera values. The pause flag changes through reset, pause and resume. getRotation
 * turns the sensor orientation in degrees into a GPU image rotation.
 */
package framesupport;

import com.torletro.clgpuimage.Rotation;

/** The opened camera (facing, sensor orientation, preview size) and whether frames are paused. */
public final class FrameState {
    public volatile boolean front;
    public volatile int orientation;
    public volatile int width;
    public volatile int height;
    public volatile boolean paused;

    public void open(boolean isFront, int cameraOrientation, int previewWidth, int previewHeight) {
        front = isFront;
        orientation = cameraOrientation;
        width = previewWidth;
        height = previewHeight;
    }

    /** Clears the pause so frames of the newly opened camera flow. */
    public void reset() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isFront() {
        return front;
    }

    public int getOrientation() {
        return orientation;
    }

    /** The frame orientation used when a frame carries none: the camera's own. */
    public int getFallbackOrientation() {
        return orientation;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Rotation getRotation() {
        // Only 90, 180 and 270 map to a rotation. 0 and any other value, such as 45, give NORMAL.
        switch (orientation) {
            case 90:
                return Rotation.ROTATION_90;
            case 180:
                return Rotation.ROTATION_180;
            case 270:
                return Rotation.ROTATION_270;
            default:
                return Rotation.NORMAL;
        }
    }
}
