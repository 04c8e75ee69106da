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

    /** The buy-back offer's long description (HTML-escaped), or null for the bundled text. */
    public static String getAbbLongDescription() {
        return config().getString("abb_long_description", null);
    }

    /** The buy-back offer's inclusions text (HTML-escaped), or null for the bundled text. */
    public static String getAbbInclusionText() {
        return config().getString("abb_inclusion_text", null);
    }

    /** How many trending suggestions the search screens show, as text. */
    public static String getSearchTrendingSuggestionSearchMaxLimit() {
        return config().getString("search_trending_suggestion_max_limit", "5");
    }

    /** The local search also offers the stored promotions that match the text. */
    public static boolean isPromoSearchEnabled() {
        return config().getBoolean("promo_search_enabled", false);
    }

    /** "N": the local search results are put in catalogue order; anything else keeps them by name. */
    public static String getSearchSortFlag() {
        return config().getString("search_sort_flag", null);
    }
}
