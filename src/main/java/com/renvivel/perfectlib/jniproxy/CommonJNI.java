package com.renvivel.perfectlib.jniproxy;

import app.common.ApplicationLibraries;

/**
 * Static native entry points for image buffer operations.
 */
public class CommonJNI {
    static {
        // Ensures the native library is loaded before any native call.
        ApplicationLibraries.ensureLoaded();
    }

    public static final native void CImageBuffer_SwapColorChannel__SWIG_1(Object buffer);

    public static final native void CImageBuffer_changeRGB(Object buffer, int value);
}
