package com.renvivel.perfectlib.jniproxy;

import app.common.ApplicationLibraries;

/**
 * Static native entry points behind UIShimmer.
 */
public class UIMakeupJNI {
    static {
        // Ensures the native library is loaded before any native call.
        ApplicationLibraries.ensureLoaded();
    }

    /**
     * Called only from UIShimmer.delete(), once per owned address.
     */
    public static final native void delete_UIShimmer(long handle);

    public static final native long new_UIShimmer(int value1, int value2, int value3, int value4);
}
