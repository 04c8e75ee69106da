/*
 * Loads a bundled native library by its short name; System.loadLibrary maps foo to libfoo.so on
 * Android.
 */
package nativelibs;

import android.content.Context;

/** Loads a native library that ships with the app. */
public final class Loader {
    private Loader() {}

    public static void load(Context context, String libraryName) {
        System.loadLibrary(libraryName);
    }
}
