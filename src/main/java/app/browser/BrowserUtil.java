package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import account.sdk.ServerConfig;
import account.sdk.SdkLog;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Given the Browser features of each OEM, it selects the appropriate type of Browser. <br/>
 *
 * Browsers used with Custom Tab <br/>
 * 1. Samsung Internet (Samsung) <br/>
 * 2. Google Chrome (Google) <br/>
 * 3. Firefox (Mozilla) <br/>
 *
 * Manufacturers that always get the standalone browser: <br/>
 * HUAWEI, OPPO, vivo, Xiaomi, Meizu, TCL, OnePlus, HONOR <br/>
 */
public class BrowserUtil {

    /**
     * Order sets priority: the first installed, enabled and usable entry wins.
     */
    public static final List <String> customTabPackages = Arrays.asList(
            "com.sec.android.app.sbrowser",
            "com.android.chrome",
            "org.mozilla.firefox");

    /**
     * Priority order for standalone launches; the first three entries are the same as in
     * customTabPackages.
     */
    public static final List<String> allBrowserPackages = Arrays.asList(
            "com.sec.android.app.sbrowser",
            "com.android.chrome",
            "org.mozilla.firefox",
            "com.tencent.mobileqq",
            "com.UCMobile",
            "sogou.mobile.explorer",
            "com.qihoo.browser",
            "com.android.browser",
            "com.vivo.browser",
            "com.brave.browser",
            "com.microsoft.emmx");

    /**
     * Stays null until refreshUsableBrowsers runs; until then isUsableBrowser always returns
     * false.
     */
    public static ArrayList<String> usableBrowsers = null;

    /**
     * Create Browser that can be used for the current model.
     * @param context Context
     * @param activity @{@link Activity} used to launch the browser
     * @return @{@link BaseBrowser} Browser
     */
    public static BaseBrowser createBrowser(@NonNull Context context, @NonNull Activity activity) {
        return createBrowserWithExtras(context, activity, null);
    }

    /**
     * Create a Browser that can be used for the current model, with Extras sent as request headers.
     */
    public static BaseBrowser createBrowserWithExtras(@NonNull Context context, @NonNull Activity activity, Bundle extras) {
        BaseBrowser browser;
        // True only when findFirstCustomTabPackage returns an empty string, because
        // isCustomTabUnavailable returns true when a package is found.
        boolean isCustomTabsAvailable = !isCustomTabUnavailable(context);
        boolean isChinaManufacturer = isChinaManufacturer();
        SdkLog.logInfo("BrowserUtil", "createBrowser - isCustomTabNotAvailable ? " + (isCustomTabsAvailable) + ", isChinaManufacturer ? " + isChinaManufacturer);
        
        // A StandAloneBrowser is chosen for listed manufacturers or when no custom-tab package is
        // found. Otherwise a CustomTabBrowser is chosen.
        if (isChinaManufacturer || isCustomTabsAvailable) {
            browser = new StandAloneBrowser(context, activity, extras);
        } else {
            browser = new CustomTabBrowser(context, activity, extras);
            // Only the custom-tab path passes the browser to ServerConfig.
            ServerConfig.getInstance().setClientInfo((CustomTabBrowser) browser);
        }
        return browser;
    }


    /**
     * Returns an empty string, never null, when no package qualifies. This includes the case where
     * usableBrowsers is empty or was never refreshed.
     */
    public static String findFirstAvailable(Context context, List<String> packages) {
        for (String packageName : packages) {
            if (isBrowserInstalledAndEnabled(context, packageName) && isUsableBrowser(packageName)) {
                return packageName;
            }
        }
        return "";
    }

    /**
     * @return Default packageName for custom tab. If there is no browser available, it returns an empty string.
     */
    public static String findFirstCustomTabPackage(Context context) {
        return findFirstAvailable(context, customTabPackages);
    }

    public static String findFirstBrowserPackage(Context context) {
        return findFirstAvailable(context, allBrowserPackages);
    }


    public static boolean isUsableBrowserListEmpty() {
        // Returns false when the list has never been built, so "not refreshed" is kept apart from
        // "refreshed and found nothing".
        return usableBrowsers != null && usableBrowsers.isEmpty();
    }

    /**
     * Update and manage list of Browsers which can be used.
     * @param context @{@link Context}
     */
    public static void refreshUsableBrowsers(@NonNull Context context) {
        /* This object is to get the available browser list on the current device. */
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));

        // The list is reused and cleared rather than replaced, so callers that hold a reference
        // see the refreshed contents.
        if (usableBrowsers == null) {
            usableBrowsers = new ArrayList<>();
        } else {
            // refresh
            usableBrowsers.clear();
        }

        PackageManager packageManager = context.getPackageManager();
        // When the PackageManager is null, the list stays empty after being cleared.
        if (packageManager != null) {
            final List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);

            for (ResolveInfo resolveInfo : resolveInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                SdkLog.logInfo("BrowserUtil", "resolveInfoList has " + packageName);

                // Only packages in the default or enabled state are kept.
                if (!isPackageDisabled(context, packageName)) {
                    usableBrowsers.add(packageName);
                }
            }
        }

        SdkLog.logInfo("BrowserUtil", "Usable Browsers(Size) : " + usableBrowsers.size());
    }

    /**
     * It checks whether the Browser to be processed is installed on the terminal.<br/>
     * And it is determined whether the user has already deactivated the Browser.<br/>
     * @param context @{@link Context} Context.
     * @param packageName default package name of browser to check
     * @return Is currently, the browser installed and enabled.
     */
    public static boolean isBrowserInstalledAndEnabled(@NonNull Context context, @NonNull String packageName) {
        int applicationEnabledSetting;
        boolean isAvailable = false;

        try {
            // Throws NameNotFoundException when the package is not installed. That case returns
            // false before the enabled state is read.
            context.getPackageManager().getPackageInfo(packageName, 0);
            SdkLog.logInfo("BrowserUtil", packageName + " exist.");
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.logInfo("BrowserUtil", packageName + " doesn't exist");
            return false;
        }

        applicationEnabledSetting = context.getPackageManager().getApplicationEnabledSetting(packageName);
        // Only the default and enabled states count as usable; any other state gives false.
        if (applicationEnabledSetting == 0 /* Default */ || applicationEnabledSetting == 1 /* Enable */) {
            isAvailable = true;
        }
        SdkLog.logInfo("BrowserUtil", "isAvailableBrowserInstalledAndEnabled ? " + isAvailable);
        return isAvailable;
    }

    /**
     * Used to determine if it is a Chinese mobile terminal.
     * @return Whether it is a Chinese mobile device
     */
    public static synchronized boolean isChinaManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // Comparison ignores case, so "xiaomi" and "XIAOMI" both match.
        return manufacturer.equalsIgnoreCase("HUAWEI")
                || manufacturer.equalsIgnoreCase("OPPO")
                || manufacturer.equalsIgnoreCase("vivo")
                || manufacturer.equalsIgnoreCase("Xiaomi")
                || manufacturer.equalsIgnoreCase("Meizu")
                || manufacturer.equalsIgnoreCase("TCL")
                || manufacturer.equalsIgnoreCase("OnePlus")
                || manufacturer.equalsIgnoreCase("HONOR");
    }

    /**
     * @return Is it possible to use custom tabs on that device with browser release.
     */
    public static boolean isCustomTabUnavailable(Context context) {
        // Returns true when a custom-tab package was found and false when none was found.
        if (TextUtils.isEmpty(findFirstCustomTabPackage(context))) {
            return false;
        }
        return true;
    }

    /**
     * Determines whether the given package has been disabled on the device.
     * @param context
     * @param packageName
     * @return true if the package is disabled.
     */
    public static boolean isPackageDisabled(@NonNull Context context, @NonNull String packageName) {
        int applicationEnabledSetting;
        boolean isDisabled = false;
        applicationEnabledSetting = context.getPackageManager().getApplicationEnabledSetting(packageName);
        // Default (0) and enabled (1) count as not disabled.
        if (applicationEnabledSetting !=  0) {
            if (applicationEnabledSetting == 1) {
                isDisabled = false;
            } else {
                isDisabled = true;
            }
        }

        SdkLog.logInfo("BrowserUtil", "isPackageDisabled ? " + isDisabled);
        return isDisabled;
    }

    public static boolean isUsableBrowser(String packageName) {
        // Membership is checked against the last refresh only.
        if (usableBrowsers != null && usableBrowsers.contains(packageName)) {
            return true;
        }
        return false;
    }
}
