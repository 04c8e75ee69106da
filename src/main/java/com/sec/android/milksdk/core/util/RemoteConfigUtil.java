/*
 * Reads menu-related values from ConfigStore with fixed fallbacks. The path getters return bare
 * paths relative to the site from getSamsungBaseUrl, whose fallback is "".
 */
package com.sec.android.milksdk.core.util;

/**
 * The side menu's settings from the start-client configuration: the store's web site and the paths
 * of the pages the menu opens on it, and the menu itself ("gnb_menu_config", as JSON).
 */
public final class RemoteConfigUtil {

    private RemoteConfigUtil() {
    }

    private static ConfigStore config() {
        // ConfigStore is asked on every call, so values are read at call time rather than cached
        // here.
        return ConfigStore.getInstance();
    }

    /** The store's web site (ends with "/"). */
    public static String getSamsungBaseUrl() {
        return config().getString("base_url", "");
    }

    public static String getMyCouponsUrl() {
        return config().getString("my_coupons_path", "my-coupons");
    }

    public static String getReferralLandingUrl() {
        return config().getString("referral_landing_path", "referral-landing");
    }

    /** The finance pages' path and its application form's path; the finance entry opens only when both are set. */
    public static String getFinanceUrl() {
        return config().getString("finance_path", "");
    }

    public static String getSamsungFinanceFormUrl() {
        return config().getString("finance_form_path", "");
    }

    /** The menu's groups and items as JSON, or null when the configuration has none. */
    public static String getGnbMenuConfig() {
        Object menu = config().getObject("gnb_menu_config");
        // The stored object's toString supplies the text, so the caller gets whatever form that
        // object prints.
        return menu == null ? null : menu.toString();
    }
}
