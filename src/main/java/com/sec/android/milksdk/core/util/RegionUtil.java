/*
 * Reads backend-region switches from ConfigStore, each false when unset, and tests the build's
 * manufacturer.
 */
package com.sec.android.milksdk.core.util;

/** The region of the backend the app talks to. */
public final class RegionUtil {

    private RegionUtil() {
    }

    /** The staging backend is configured (its account pages differ). */
    public static boolean isStaging() {
        return ConfigStore.getInstance().getBoolean("staging", false);
    }

    /** The device is made by the phone maker whose account service the app signs in with. */
    public static boolean isSamsungDevice() {
        // Same test as DeviceInfo2.isSupportedDevice; the constant comes first, so a null
        // manufacturer yields false.
        return "samsung".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    /** The app runs against the alternate region's backend (its sign-in uses the secondary app id). */
    public static boolean isAlternateRegion() {
        return ConfigStore.getInstance().getBoolean("alternate_region", false);
    }

    /** The region's own features are on (an empty wishlist asks a signed-out user to sign in). */
    public static boolean isRegionEnabled() {
        return ConfigStore.getInstance().getBoolean("region_enabled", false);
    }
}
