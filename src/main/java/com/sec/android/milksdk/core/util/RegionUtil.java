package com.sec.android.milksdk.core.util;

/** The region of the backend the app talks to. */
public final class RegionUtil {

    private RegionUtil() {
    }

    /** The staging backend is configured (its account pages differ). */
    public static boolean isStaging() {
        return ConfigStore.getInstance().getBoolean("staging", false);
    }
}
