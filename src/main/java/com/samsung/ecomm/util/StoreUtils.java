/*
 * Tells whether the installer that the package manager records for this app is the store whose
 * package name the constant holds.
 */
package com.samsung.ecomm.util;

import com.sec.android.milksdk.core.platform.ApplicationHolder;

/** Which app store installed the app. */
public class StoreUtils {

    public static final String GALAXY_APPS_PACKAGE = "com.sec.android.app.samsungapps";

    /** @return true when the app was installed from the Galaxy store. */
    public static boolean isGalaxyApps() {
        android.content.Context context = ApplicationHolder.getInstance().getContext();
        // Calling equals on the constant keeps a null installer name from throwing; it answers
        // false.
        return GALAXY_APPS_PACKAGE.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }
}
