/*
 * Every method reads one key from the ConfigStore singleton at call time, so a config update shows
 * on the next call with nothing cached here. Strings come back as stored, with a per-key default
 * that may be null, empty or a fixed text, and callers must tell these apart. Three getters parse
 * their value: getPwaCacheFlushVersions splits a comma list into integers, getStoreList copies a
 * JSON array, and getPdpSectionConfiguration splits a comma list or lists every known section.
 * Switches default to false except the few marked otherwise below.
 */
package com.sec.android.milksdk.core.util;

/**
 * The store's settings that the app reads from the remote config (ConfigStore): currency, asset
 * URLs and feature switches. A missing setting gives the default named here.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * Looked up on every call rather than stored, so this class keeps no reference to the config.
     */
    private static ConfigStore config() {
        return ConfigStore.getInstance();
    }

    /** ISO 4217 code of the store's currency, or null. */
    public static String getCurrencyCode() {
        // Null when unset, and java.util.Currency.getInstance throws on null, so check before
        // building a Currency from it.
        return config().getString("currency_code", null);
    }

    /**
     * Null when unset, unlike most addresses here, which default to an empty string.
     */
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

    /**
     * AppConfig.isRewardPointsEnabled reads this same key, so the two always agree.
     */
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
        // On by default: a missing key selects the newer product page.
        return config().getBoolean("new_product_detail_enabled", true);
    }

    /** Home-appliance rows show the product page's stock (only out of stock is labelled; no cart toggle). */
    public static boolean isPdpStockEnabled() {
        return config().getBoolean("pdp_stock_enabled", false);
    }

    /** An empty wishlist asks a signed-out user to sign in. */
    public static boolean isLoginEmptyEnabled() {
        return config().getBoolean("login_empty_enabled", false);
    }

    /** A product of a family is handled as its family's product (its family detail id). */
    public static boolean isFamilyDetailEnabled() {
        return config().getBoolean("family_detail_enabled", false);
    }

    /** The referral history's texts (MessageFormat patterns from the remote config): an amount of money ({0}). */
    public static String getCurrencyFormat() {
        // A MessageFormat pattern. A configured "{0} USD" formatted with 250 gives "250 USD".
        return config().getString("referral_currency_format", "\u20B9{0}");
    }

    /** {0}: the coupons still expected. */
    public static String getCouponExpectedMessage() {
        // MessageFormat treats a single quote as an escape, so a configured text needs two quotes
        // ('') to show one apostrophe.
        return config().getString("referral_coupon_expected_message", "{0} coupon(s) are on their way to you.");
    }

    /** {0}: the coupons available, {1}: the amount earned. */
    public static String getCouponsAvailableMessage() {
        // Arguments go in order: with a count of 3 as the first argument and an amount as the
        // second, {0} shows 3 and {1} the amount.
        return config().getString("referral_coupons_available_message", "You have {0} coupon(s) worth {1}.");
    }

    /** {0}: the most referrals a code may be used for. */
    public static String getMaxLimitReachedMessage() {
        return config().getString("referral_max_limit_message", "You have reached the limit of {0} referrals.");
    }

    /** {0}: the reward a referral earns. */
    public static String getNoBeneficiaryMessage() {
        return config().getString("referral_no_beneficiary_message", "Refer a friend and earn {0}.");
    }

    /** {0}: the referrals made. */
    public static String getReferralCountMessage() {
        return config().getString("referral_count_message", "You have referred {0} friend(s).");
    }

    /** {0}: the terms' link. */
    public static String getTermsTextFormat() {
        // The default contains an anchor tag, so the formatted text needs HTML rendering to show a
        // working link once {0} holds the address.
        return config().getString("referral_terms_format", "See the <a href=\"{0}\">terms and conditions</a>.");
    }

    /** The chat's web page; empty until the configuration names one. */
    public static String getChatUrl() {
        // Empty rather than null when unset, so an isEmpty check is how a caller learns that no
        // chat is configured.
        return config().getString("chat_url", "");
    }

    /** The chat bot's address: the chat's page. */
    public static String getChatBotUrl() {
        // Reads the same key as getChatUrl, so the two never differ.
        return getChatUrl();
    }

    /** The support line the help screen dials (a number, with or without "tel:"); empty when none is set. */
    public static String getSupportPhone() {
        // The stored value may or may not begin with "tel:", so a dialer must add the scheme only
        // when it is missing.
        return config().getString("support_phone", "");
    }

    /** The pages of the help screen's order-redemption and repair/warranty rows. */
    public static String getOrderRedemptionUrl() {
        return config().getString("order_redemption_url", "");
    }

    public static String getRepairWarrantyUrl() {
        return config().getString("repair_warranty_url", "");
    }

    /** The code of an SMS one-time password may be typed by hand (else only the retrieved SMS fills it). */
    public static boolean isOtpInputEnabled() {
        // On by default, so typing the code is allowed until the config turns it off.
        return config().getBoolean("otp_input_enabled", true);
    }

    /** The app asks for a sign-in at its first start. */
    public static boolean isMandatoryLoginEnabled() {
        return config().getBoolean("mandatory_login_enabled", false);
    }

    /** The store's web app, which the main screen loads out of sight to warm its cache. */
    public static String getPwaBaseUrl() {
        // The base URL and the home path are separate keys, empty when unset, and nothing here
        // joins them.
        return config().getString("pwa_base_url", "");
    }

    public static String getPwaHomePath() {
        return config().getString("pwa_home_path", "");
    }

    /** App versions whose update flushes the web app's cache once per store. */
    public static java.util.List<Integer> getPwaCacheFlushVersions() {
        java.util.List<Integer> versions = new java.util.ArrayList<>();
        // Entries are trimmed and blanks skipped: "510, 520,,530" gives [510, 520, 530]. An unset
        // key splits "" into one blank entry, giving an empty list. Each entry must be a decimal
        // integer, or Integer.valueOf throws NumberFormatException.
        for (String version : config().getString("pwa_cache_flush_versions", "").split(",")) {
            if (!version.trim().isEmpty()) {
                versions.add(Integer.valueOf(version.trim()));
            }
        }
        return versions;
    }

    /** The web views may use their HTTP cache (on unless the config turns it off). */
    public static boolean isCacheEnabled() {
        // On by default.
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
        // Only a JSONArray value is read. A missing key, or any other type such as a string that
        // looks like an array, gives an empty list. optString turns non-string elements into their
        // text form.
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
        // Null, not empty, selects the bundled text, so an empty configured string replaces that
        // text with nothing.
        return config().getString("abb_long_description", null);
    }

    /** The buy-back offer's inclusions text (HTML-escaped), or null for the bundled text. */
    public static String getAbbInclusionText() {
        return config().getString("abb_inclusion_text", null);
    }

    /** How many trending suggestions the search screens show, as text. */
    public static String getSearchTrendingSuggestionSearchMaxLimit() {
        // The count comes back as text with default "5", and the caller parses it.
        // getSearchTrendingSuggestionMaxLimit below reads a different key with default "10".
        return config().getString("search_trending_suggestion_max_limit", "5");
    }

    /** The local search also offers the stored promotions that match the text. */
    public static boolean isPromoSearchEnabled() {
        return config().getBoolean("promo_search_enabled", false);
    }

    /** "N": the local search results are put in catalogue order; anything else keeps them by name. */
    public static String getSearchSortFlag() {
        // Null when unset, so the comparison is safest written as "N".equals(flag).
        return config().getString("search_sort_flag", null);
    }

    /**
     * The product detail page's sections, in their configured order (their section keys, comma
     * separated in the setting); with no setting, every section the page knows.
     */
    public static java.util.List<String> getPdpSectionConfiguration() {
        // Entries are trimmed and blanks skipped: " specs, offers ,," gives [specs, offers]. A
        // missing key lists every ProductDetailSectionsType in declaration order. An empty string
        // set in the config gives an empty list, not the full one.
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
        // Both page texts are empty when unset, so a caller can hide the block with an isEmpty
        // check.
        return config().getString("pdp_cancellation_content", "");
    }

    /** The sales pitch shown for an exchange offer that has none. */
    public static String getDefaultText() {
        return config().getString("pdp_exchange_default_text", "");
    }

    /** How many offers the offers section shows before "view more". */
    public static int defaultMaxNoOfItems() {
        // An int with default 3. maxCollapsedItems reads a different key with the same default.
        return config().getInt("pdp_offers_max_items", 3);
    }

    /** The image service query that sizes product images. */
    public static String getImagePresetQuery() {
        // Empty rather than null when unset, so it can be appended to an image address without a
        // null check.
        return config().getString("image_preset_query", "");
    }

    // The old product page's switches and addresses.

    public static boolean hidePriceDetails() {
        // Every switch in this group defaults to false except isIndiaStore.
        return config().getBoolean("hide_price_details", false);
    }

    public static boolean isAccessoriesHidden() {
        return config().getBoolean("accessories_hidden", false);
    }

    public static boolean isAlternateLayout() {
        return config().getBoolean("alternate_layout", false);
    }

    public static boolean isAlternatePdpLayout() {
        return config().getBoolean("alternate_pdp_layout", false);
    }

    public static boolean isAutoScrollEnabled() {
        return config().getBoolean("auto_scroll_enabled", false);
    }

    public static boolean isBundleEnabled() {
        return config().getBoolean("bundle_enabled", false);
    }

    public static boolean isCompactTitleEnabled() {
        return config().getBoolean("compact_title_enabled", false);
    }

    public static boolean isConfiguratorEnabled() {
        return config().getBoolean("configurator_enabled", false);
    }

    public static boolean isDealerCheckEnabled() {
        return config().getBoolean("dealer_check_enabled", false);
    }

    public static boolean isDealerInfoEnabled() {
        return config().getBoolean("dealer_info_enabled", false);
    }

    public static boolean isDirectBuyEnabled() {
        return config().getBoolean("direct_buy_enabled", false);
    }

    public static boolean isFamilyPdpEnabled() {
        return config().getBoolean("family_pdp_enabled", false);
    }

    public static boolean isFeatureFilterDisabled() {
        return config().getBoolean("feature_filter_disabled", false);
    }

    public static boolean isFinanceEnabled() {
        return config().getBoolean("finance_enabled", false);
    }

    /**
     * This is the key AppConfig.isFinancingEnabled reads. isFinanceEnabled above reads
     * "finance_enabled", and the two can disagree.
     */
    public static boolean isFinancingEnabled() {
        return config().getBoolean("financing_enabled", false);
    }

    public static boolean isFindNearbyDisabled() {
        return config().getBoolean("find_nearby_disabled", false);
    }

    /**
     * isGmcIdShown and showGmcId read different keys, so one can be on while the other is off.
     */
    public static boolean isGmcIdShown() {
        return config().getBoolean("gmc_id_shown", false);
    }

    public static boolean isHeartWishlistIconEnabled() {
        return config().getBoolean("heart_wishlist_icon_enabled", false);
    }

    /**
     * On by default, unlike the other switches in this group.
     */
    public static boolean isIndiaStore() {
        return config().getBoolean("india_store", true);
    }

    public static boolean isNewProductLayout() {
        return config().getBoolean("new_product_layout", false);
    }

    public static boolean isNoStockToastEnabled() {
        return config().getBoolean("no_stock_toast_enabled", false);
    }

    public static boolean isO2OBadgeEnabled() {
        return config().getBoolean("o2o_badge_enabled", false);
    }

    public static boolean isPincodeServiceEnabled() {
        return config().getBoolean("pincode_service_enabled", false);
    }

    public static boolean isPromotionTileEnabled() {
        return config().getBoolean("promotion_tile_enabled", false);
    }

    public static boolean isShippingTextHidden() {
        return config().getBoolean("shipping_text_hidden", false);
    }

    public static boolean isStockAlertEnabled() {
        return config().getBoolean("stock_alert_enabled", false);
    }

    public static boolean isStockCheckEnabled() {
        return config().getBoolean("stock_check_enabled", false);
    }

    public static boolean isTradeInEnabled() {
        return config().getBoolean("trade_in_enabled", false);
    }

    public static boolean isVideoGalleryEnabled() {
        return config().getBoolean("video_gallery_enabled", false);
    }

    public static boolean showGmcId() {
        return config().getBoolean("show_gmc_id", false);
    }

    /**
     * Base, page and path are three separate keys returned as stored, empty when unset. This class
     * does not join them.
     */
    public static String getFinanceBaseUrl() {
        return config().getString("finance_base_url", "");
    }

    public static String getFinancePage() {
        return config().getString("finance_page", "");
    }

    public static String getFinancePath() {
        return config().getString("finance_path", "");
    }

    /** The note under insurance offers (remote config, HTML); empty: none. */
    public static String getInsuranceFooterText() {
        return config().getString("insurance_footer_text", "");
    }

    /** The carrier-financing page (remote config); the caller appends its query. */
    public static String getCarrierFinancingUrl() {
        return config().getString("carrier_financing_url", "");
    }

    /** The web orders page: base URL and path (remote config); either empty means the app's own order list. */
    public static String getMyOrdersBaseUrl() {
        // Base and path are returned separately, each empty when unset.
        return config().getString("my_orders_base_url", "");
    }

    public static String getMyOrdersPath() {
        return config().getString("my_orders_path", "");
    }

    /**
     * Empty when unset.
     */
    public static String getSelectedTradeInId() {
        return config().getString("selected_trade_in_id", "");
    }

    public static String getTaxLabel() {
        return config().getString("tax_label", "");
    }

    public static String getWebBaseUrl() {
        return config().getString("web_base_url", "");
    }
    /** The image shown for a product or category that has none; null when none is set. */
    public static String getDefaultImageUrl() {
        // Null when unset, unlike getWebBaseUrl above, which defaults to empty.
        return config().getString("default_image_url", null);
    }

    /** The wishlist toggle shows a heart (else the older "add to wishlist" icon). */
    public static boolean isHeartIconEnabled() {
        // On by default. It is separate from isHeartWishlistIconEnabled, which reads another key
        // and defaults to off.
        return config().getBoolean("heart_icon_enabled", true);
    }

    /** The price filter is off: a filter titled like it is then a plain multiple choice. */
    public static boolean isPriceFilterDisabled() {
        return config().getBoolean("price_filter_disabled", false);
    }

    /** Category screens show no promotion banners. */
    public static boolean shouldHidePromotions() {
        return config().getBoolean("hide_promotions", false);
    }

    /** The search experiment's group: "A" trending keywords only, "B" suggestions only, else both. */
    public static String getSearchExperimentGroup() {
        // Returned as stored and not case-normalised, so "a" does not match "A".
        return config().getString("search_experiment_group", "");
    }

    /** How many trending keywords an empty search box shows. */
    public static String getSearchTrendingSuggestionMaxLimit() {
        // The counts in these search getters come back as text ("10", "3", "4" by default).
        // Integer.parseInt in a caller throws on a non-numeric configured value.
        return config().getString("search_trending_max_limit", "10");
    }

    /** How many suggested products each category of the suggestions shows. */
    public static String getSearchProductsLimitInsideCategoryMaxLimit() {
        return config().getString("search_products_in_category_max_limit", "3");
    }

    /** How many categories the suggestions show. */
    public static String getSearchProductCategoriesMaxLimit() {
        return config().getString("search_product_categories_max_limit", "4");
    }

    /** "N": the suggested products go through the product list filter (ProductListUtils.applyProductFilter). */
    public static String getSearchProductFilterFlag() {
        // Null when unset, so compare as "N".equals(flag).
        return config().getString("search_product_filter_flag", null);
    }
    /** Title of the product page's device-based offer. */
    public static String getDeviceOfferTitle() {
        // Null when unset, like the offer image below.
        return config().getString("pdp_device_offer_title", null);
    }

    /** Image of the product page's device-based offer, or null. */
    public static String getDeviceOfferImageUrl() {
        return config().getString("pdp_device_offer_image_url", null);
    }

    /** The delivery steps shown in the delivery section's tooltip, separated by commas. */
    public static String getDelightDeliverySteps() {
        // The comma list is returned whole, and the caller splits it. Empty when unset.
        return config().getString("pdp_delight_delivery_steps", "");
    }

    /** Page that explains the delivery options. */
    public static String getDeliveryInfoUrl() {
        return config().getString("pdp_delivery_info_url", null);
    }

    /** JSON object: variant name as the catalog gives it -> name shown on the product page. */
    public static String getVariantNameOverrides() {
        // A JSON object in string form, null when unset. Parsing is left to the caller.
        return config().getString("pdp_variant_name_overrides", null);
    }

    /** The wish list is offered. */
    public static boolean isWishListEnabled() {
        // On by default.
        return config().getBoolean("wishlist_enabled", true);
    }

    /** JSON object: offer image name -> image URL, for the product page's offers. */
    public static String getPdpOfferImages() {
        // Null when unset, so a caller must check before parsing.
        return config().getString("pdp_offer_images", null);
    }

    /** How many offers the product page shows before "view more". */
    public static int maxCollapsedItems() {
        // Shares the default of 3 with defaultMaxNoOfItems, but not its key.
        return config().getInt("pdp_offers_max_collapsed_items", 3);
    }
    /** The store's web site (ends with "/"), which the web pages (cart, coupons, referral) are paths of. */
    public static String getBaseUrl() {
        // The paths below have no leading slash, so the "/" must come from this base. With base
        // "B/" and the default cart path, the cart page is "B/cart".
        return config().getString("base_url", "");
    }

    public static String getCartPath() {
        return config().getString("cart_path", "cart");
    }

    /** How long a flash-sale add to cart may wait before the product page tells the user it is still trying. */
    public static long getFlashSaleTimeoutMillis() {
        // A long, in milliseconds; the default 10000 is ten seconds.
        return config().getLong("flash_sale_timeout_millis", 10000L);
    }

    /** The app the product page shares a product through (a package name); empty lets the user choose. */
    public static String getShareOption() {
        // A blank configured value and a missing key act alike: both mean the user chooses.
        return config().getString("share_option", "");
    }

    public static String getMyCouponsPath() {
        // Like the cart path, these defaults are relative and follow the base URL's trailing
        // slash.
        return config().getString("my_coupons_path", "my-coupons");
    }

    public static String getReferralPath() {
        return config().getString("referral_path", "referral");
    }

    /** The login sheet's message per store: a JSON object of store id to text. */
    public static String getLoginStoreMessages() {
        // Defaults to "{}", an empty JSON object, so parsing works even when the key is unset.
        return config().getString("login_store_messages", "{}");
    }

    /** The coupons page's promotion: a JSON object with optional banner_data, button_data and footer_data. */
    public static String getCouponsPromoJson() {
        // Defaults to an empty string, which is not valid JSON, so a caller must check before
        // parsing.
        return config().getString("coupons_promo_json", "");
    }

    /** The account screen hides the row to the user's registered devices (remote config "my_devices_hidden"). */
    public static boolean isMyDevicesHidden() {
        // These three switches are off by default, so every account row shows until the config
        // hides it.
        return config().getBoolean("my_devices_hidden", false);
    }

    /** The account screen hides the row to the saved shipping addresses (remote config "shipping_hidden"). */
    public static boolean isShippingHidden() {
        return config().getBoolean("shipping_hidden", false);
    }

    /** The account screen hides the row to the discount programmes (remote config "discount_programs_hidden"). */
    public static boolean isDiscountProgramsHidden() {
        return config().getBoolean("discount_programs_hidden", false);
    }
}
