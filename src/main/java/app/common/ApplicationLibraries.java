package app.common;

import dalvik.system.PathClassLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ApplicationLibraries {

    public static List<String> names;
    public static List<String> getNames() { return names; }
    public static void setNames(List<String> names) {
        // Stores an unmodifiable copy, so later changes to the caller's list do not show; a null
        // list throws.
        ApplicationLibraries.names = Collections.unmodifiableList(new ArrayList<>(names));
    }

    private static volatile boolean loaded;

    /**
     * Loads the native libraries named at init, once per process; the JNI proxies call it before
     * their first native call.
     */
    public static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        for (String name : names) {
            System.loadLibrary(name);
        }
        loaded = true;
    }

    public static String getLibraryDirectory() {
        PathClassLoader pathClassLoader = (PathClassLoader)AppContext.getContext().getClassLoader();
        // Finds the directory of the native library "perfect" through the app class loader.
        return new File(pathClassLoader.findLibrary("perfect")).getParent();
    }
}
