/*
 * Holds one process-wide volatile flag that setEnabled() writes.
 */
package com.samsung.ecomm.commons.ui.util;

/** App-wide switch for the optional UI features; the app turns them off at start. */
public final class UiFeatures {

    private static volatile boolean enabled;

    private UiFeatures() {
    }

    public static void setEnabled(boolean enabled) {
        UiFeatures.enabled = enabled;
    }
}
