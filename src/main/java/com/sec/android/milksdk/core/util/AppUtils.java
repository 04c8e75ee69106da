package com.sec.android.milksdk.core.util;

/**
 * The store's settings that the app reads from the remote config (ConfigStore): currency, asset
 * URLs and feature switches. A missing setting gives the default named here.
 */
public final class AppUtils {

    private AppUtils() {
    }

    private static ConfigStore config() {
        return ConfigStore.getInstance();
    }

    /** ISO 4217 code of the store's currency, or null. */
    public static String getCurrencyCode() {
        return config().getString("currency_code", null);
    }

    public static String getPwaAssetsUrl() {
        return config().getString("pwa_assets_url", null);
    }

    /** Where the web app's assets lie, relative to the assets list's address. */
    public static String getAssetsPath() {
        return config().getString("pwa_assets_path", null);
    }

    /** Pushes from the second push SDK are shown (besides Firebase's). */
    public static boolean isPushSdkEnabled() {
        return config().getBoolean("push_sdk_enabled", false);
    }

    public static boolean isRewardsEnabled() {
        return config().getBoolean("rewards_enabled", false);
    }

    /** Every push replaces the last notification instead of adding one. */
    public static boolean useFixedNotificationId() {
        return config().getBoolean("fixed_notification_id", false);
    }

    /** The web views may use their HTTP cache (on unless the config turns it off). */
    public static boolean isCacheEnabled() {
        return config().getBoolean("webview_cache_enabled", true);
    }

    /** A cancel first asks the server for a retention offer. */
    public static boolean isDiscountFlowEnabled() {
        return config().getBoolean("discount_flow_enabled", false);
    }

    public static String getBrandName() {
        return config().getString("brand_name", null);
    }

    public static String getBrandSupport() {
        return config().getString("brand_support", null);
    }

    /** The other stores a customer may have found an item cheaper at. */
    public static java.util.List<String> getStoreList() {
        java.util.List<String> stores = new java.util.ArrayList<>();
        Object list = config().get("store_list");
        if (list instanceof org.json.JSONArray) {
            for (int i = 0; i < ((org.json.JSONArray) list).length(); i++) {
                stores.add(((org.json.JSONArray) list).optString(i));
            }
        }
        return stores;
    }
}
