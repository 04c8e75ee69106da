/*
 * Static-only helper whose release calls delete() on the processor's arHandle; a null processor
 * throws NullPointerException.
 */
package tasks;

import com.renvivel.perfectlib.HandCam;

/** Frees the native hand-AR instance of a frame processor once it is no longer used. */
public final class HandleReleaser {
    private HandleReleaser() {}

    public static void release(HandCam.FrameProcessingThread processor) {
        processor.arHandle.delete();
    }
}
