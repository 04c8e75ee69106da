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

    /**
     * The product detail page's sections, in their configured order (their section keys, comma
     * separated in the setting); with no setting, every section the page knows.
     */
    public static java.util.List<String> getPdpSectionConfiguration() {
        String value = config().getString("pdp_section_configuration", null);
        java.util.List<String> sections = new java.util.ArrayList<>();
        if (value == null) {
            for (com.samsung.shop.utilities.ProductDetailSectionsType type : com.samsung.shop.utilities.ProductDetailSectionsType.values()) {
                sections.add(type.getSectionType());
            }
        } else {
            for (String section : value.split(",")) {
                if (!section.trim().isEmpty()) sections.add(section.trim());
            }
        }
        return sections;
    }

    /** Products flagged for walk-in (online to offline) orders may be ordered so. */
    public static boolean isOnlineToOfflineEnabled() {
        return config().getBoolean("online_to_offline_enabled", false);
    }

    /** The product page's cancellation and returns policy text. */
    public static String getPdpSectionCancellationContent() {
        return config().getString("pdp_cancellation_content", "");
    }

    /** The sales pitch shown for an exchange offer that has none. */
    public static String getDefaultText() {
        return config().getString("pdp_exchange_default_text", "");
    }

    /** How many offers the offers section shows before "view more". */
    public static int defaultMaxNoOfItems() {
        return config().getInt("pdp_offers_max_items", 3);
    }

    /** The image service query that sizes product images. */
    public static String getImagePresetQuery() {
        return config().getString("image_preset_query", "");
    }
}
