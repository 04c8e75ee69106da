/*
 * Answers questions about the device and how it runs, using three sources: the build's
 * manufacturer, the screen configuration of the held application context, and stored preferences
 * together with the remote config. In-store mode needs both the config switch and a stored
 * InstoreInfo object. Several checkout-facing methods simply forward to that one test, so changing
 * isInstoreMode changes all of them together.
 */
package com.sec.android.milksdk.core.util;

import android.content.res.Configuration;
import android.os.Build;

import com.samsung.ecomm.api.krypton.InstoreInfo;
import com.sec.android.milksdk.core.platform.ApplicationHolder;
import com.sec.android.milksdk.util.Prefs;

/**
 * Facts about the device and where it runs: a supported (Samsung) device, a tablet, and the
 * in-store mode (a demo device in a store, set from the store's config), in which checkout skips
 * the default address and the address validation.
 */
public final class DeviceInfo2 {

    static final String KEY_INSTORE_INFO = "instore_info";
    static final String KEY_GALAXY_STUDIO = "com.samsung.ecomm.content.Pref.KEY_ISGALAXYSTUDIO";

    private DeviceInfo2() {
    }

    public static boolean isSupportedDevice() {
        // The constant comes first, so a null manufacturer gives false; case is ignored.
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isTablet() {
        // Masking keeps only the size bits of screenLayout. Large or extra-large counts as a
        // tablet, while small and normal screens fall below.
        int size = ApplicationHolder.getInstance().getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** The store's config allows in-store devices. */
    public static boolean isInstoreEnabled() {
        return ConfigStore.getInstance().getBoolean("instore_enabled", false);
    }

    public static void setInstoreInfo(InstoreInfo info) {
        Prefs.putObject(KEY_INSTORE_INFO, info, InstoreInfo.class);
    }

    public static InstoreInfo getInstoreInfo() {
        return (InstoreInfo) Prefs.getObject(KEY_INSTORE_INFO, InstoreInfo.class);
    }

    public static boolean isInstoreMode() {
        // Both conditions are needed: stored info with the switch off, or the switch on with
        // nothing stored, leaves in-store mode off.
        return isInstoreEnabled() && getInstoreInfo() != null;
    }

    public static boolean isInStore() {
        return isInstoreMode();
    }

    public static String getInStoreId() {
        InstoreInfo info = getInstoreInfo();
        // Null when no InstoreInfo is stored.
        return info == null ? null : info.id;
    }

    public static boolean isGalaxyStudio() {
        return Prefs.getBoolean(KEY_GALAXY_STUDIO, false);
    }

    public static boolean isLimitedMode() {
        return isInstoreMode();
    }

    public static boolean shouldSkipDefaultAddress() {
        return isInstoreMode();
    }

    public static boolean shouldSkipValidation() {
        return isInstoreMode();
    }
}
