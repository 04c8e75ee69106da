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

    /** The home screen shows the For You tab. */
    public static boolean isForYouEnabled() {
        return config().getBoolean("for_you_enabled", false);
    }

    /** For You offers follow the user's segments. */
    public static boolean isForYouSegmentsEnabled() {
        return config().getBoolean("for_you_segments_enabled", false);
    }

    /** Products open on the newer product page. */
    public static boolean isNewProductDetailEnabled() {
        return config().getBoolean("new_product_detail_enabled", true);
    }

    /** The app asks for a sign-in at its first start. */
    public static boolean isMandatoryLoginEnabled() {
        return config().getBoolean("mandatory_login_enabled", false);
    }

    /** The store's web app, which the main screen loads out of sight to warm its cache. */
    public static String getPwaBaseUrl() {
        return config().getString("pwa_base_url", "");
    }

    public static String getPwaHomePath() {
        return config().getString("pwa_home_path", "");
    }

    /** App versions whose update flushes the web app's cache once per store. */
    public static java.util.List<Integer> getPwaCacheFlushVersions() {
        java.util.List<Integer> versions = new java.util.ArrayList<>();
        for (String version : config().getString("pwa_cache_flush_versions", "").split(",")) {
            if (!version.trim().isEmpty()) {
                versions.add(Integer.valueOf(version.trim()));
            }
        }
        return versions;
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

    /** The store's web site (ends with "/"), which the web pages (cart, coupons, referral) are paths of. */
    public static String getBaseUrl() {
        return config().getString("base_url", "");
    }

    public static String getCartPath() {
        return config().getString("cart_path", "cart");
    }

    public static String getMyCouponsPath() {
        return config().getString("my_coupons_path", "my-coupons");
    }

    public static String getReferralPath() {
        return config().getString("referral_path", "referral");
    }

    /** The login sheet's message per store: a JSON object of store id to text. */
    public static String getLoginStoreMessages() {
        return config().getString("login_store_messages", "{}");
    }

    /** The coupons page's promotion: a JSON object with optional banner_data, button_data and footer_data. */
    public static String getCouponsPromoJson() {
        return config().getString("coupons_promo_json", "");
    }
}
