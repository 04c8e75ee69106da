/*
 * Declares the static native entry points behind CUIHandAR, and its static initializer loads the
 * native library when the class is first initialized, before any of them can run. Apart from the
 * two lifecycle functions, each takes the raw handle first and the calling wrapper second and
 * returns the native side's boolean result unchanged.
 */
package com.renvivel.perfectlib.jniproxy;

import app.common.ApplicationLibraries;

public class UIHandARJNI {
    static {
        // Ensures the native library is loaded before any native call.
        ApplicationLibraries.ensureLoaded();
    }

    /**
     * Receives the frame bytes with their width and height; flag and mode arrive exactly as
     * CUIHandAR was given them.
     */
    public static final native boolean CUIHandAR_ConvertFrameYUV420Biplanar(long handle, CUIHandAR self, byte[] frame, int width, int height, boolean flag, int mode);

    public static final native boolean CUIHandAR_GetInternalMnnModelVersion(long handle, CUIHandAR self, Object[] versions);

    public static final native boolean CUIHandAR_LoadObject3DHDR(long handle, CUIHandAR self, String path, Object target);

    public static final native boolean CUIHandAR_LoadObject3DModel(long handle, CUIHandAR self, String path, Object target, boolean firstFlag, boolean secondFlag, int index);

    public static final native boolean CUIHandAR_NailSetInternalMnnModelPaths(long handle, CUIHandAR self, String path1, String path2, String path3, String path4);

    /**
     * Fourteen model paths in a fixed positional order; CUIHandAR forwards them in the same order,
     * so any reordering here must be matched there.
     */
    public static final native boolean CUIHandAR_RingSetInternalMnnModelPaths(long handle, CUIHandAR self, String path1, String path2, String path3, String path4, String path5, String path6, String path7, String path8, String path9, String path10, String path11, String path12, String path13, String path14);

    public static final native boolean CUIHandAR_SetHandARParameters(long handle, CUIHandAR self, Object parameters);

    public static final native boolean CUIHandAR_SetIsWatchObjectByIndex(long handle, CUIHandAR self, boolean isWatch, int index);

    public static final native boolean CUIHandAR_SetIsWristRatioAdjustableByIndex(long handle, CUIHandAR self, boolean adjustable, int index);

    public static final native boolean CUIHandAR_SetRingFingerType(long handle, CUIHandAR self, Object[] fingerTypes);

    public static final native boolean CUIHandAR_SetRingObjectNumberByIndex(long handle, CUIHandAR self, int number, int index);

    public static final native boolean CUIHandAR_SetRingXmlParametersByIndex(long handle, CUIHandAR self, float value1, float value2, float value3, float value4, float value5, int option1, int option2, int index);

    public static final native boolean CUIHandAR_SetWristColorAdjustable(long handle, CUIHandAR self, boolean adjustable);

    public static final native boolean CUIHandAR_SetWristObjectDistanceRatiosByIndex(long handle, CUIHandAR self, float ratio, int index);

    public static final native boolean CUIHandAR_SetWristObjectNumber(long handle, CUIHandAR self, int number);

    /**
     * Input and output are passed as plain objects, and which of their fields are read or filled
     * is left to the native side.
     */
    public static final native boolean CUIHandAR_TrackHand(long handle, CUIHandAR self, Object input, Object output, boolean flag);

    public static final native boolean CUIHandAR_UpdateWatchTimeComponentParameters(long handle, CUIHandAR self);

    public static final native boolean CUIHandAR_WristSetInternalMnnModelPaths(long handle, CUIHandAR self, String path1, String path2, String path3, String path4, String path5);

    /**
     * Frees the native object; CUIHandAR calls this at most once per owned handle and never with
     * 0.
     */
    public static final native void delete_CUIHandAR(long handle);

    /**
     * Returns the handle of a newly created native object, which CUIHandAR then treats as owned.
     */
    public static final native long new_CUIHandAR(String path);
}
