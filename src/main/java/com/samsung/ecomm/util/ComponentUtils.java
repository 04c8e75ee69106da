package com.samsung.ecomm.util;

/** Marks that the app's components have been registered; the startup calls init once they are. */
public final class ComponentUtils {

    private static volatile boolean initialized;

    private ComponentUtils() {
    }

    public static void init() {
        initialized = true;
    }
}
