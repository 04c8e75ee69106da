/*
 * Names what a bottom sheet shows, each kind with a string key; fromContentType turns a key back
 * into its constant.
 */
package com.samsung.shop.utilities

enum class BottomSheetDisplayContentType(val contentType: String) {

    BOTTOM_SHEET_TYPE_ADDONS_SELECTED("AddonsSelected"),
    BOTTOM_SHEET_TYPE_ADDONS_SELECTED_GROUP("AddonsSelectedGroup"),
    BOTTOM_SHEET_TYPE_ADDONS_ALL("AddonsAll"),
    BOTTOM_SHEET_TYPE_OFFERS_SELECTED_GROUP("OffersSelectedGroup"),
    BOTTOM_SHEET_TYPE_OFFERS_ALL("OffersAll"),
    BOTTOM_SHEET_TYPE_BUNDLE_ITEMS("Bundles"),
    BOTTOM_SHEET_TYPE_GIFT_BUNDLE_ITEMS("GiftBundles"),
    BOTTOM_SHEET_TYPE_UNHANDLED("Unhandled");

    companion object {
        /**
         * Linear scan with exact, case-sensitive matching: "OffersAll" gives
         * BOTTOM_SHEET_TYPE_OFFERS_ALL, while "offersall" or an unknown key gives null, not
         * BOTTOM_SHEET_TYPE_UNHANDLED.
         */
        fun fromContentType(contentType: String): BottomSheetDisplayContentType? {
            for (type in values()) {
                if (type.contentType == contentType) return type
            }
            return null
        }
    }
}
