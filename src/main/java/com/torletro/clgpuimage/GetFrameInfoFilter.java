package com.torletro.clgpuimage;

/**
 * A filter stage that can capture the frame it draws. So far its capture types and the captured
 * frame, which the hand camera uses; the capturing itself is done by the hand-AR filter.
 */
public class GetFrameInfoFilter extends FilterBase {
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
