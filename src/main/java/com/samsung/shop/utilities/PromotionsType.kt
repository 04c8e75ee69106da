/*
 * Ties each promotion kind to an identifier string and resolves a string back to its kind by
 * searching the constants in order.
 */
package com.samsung.shop.utilities

enum class PromotionsType(val promotionTypeIdentifier: String) {
    PROMOTION_TYPE_GALAXY_ASSURED("ConfiguratorAssuredBuyBack"),
    PROMOTION_TYPE_GALAXY_FOREVER("GfeWithSF"),
    PROMOTION_TYPE_TRADE_IN("TradeIn"),
    PROMOTION_TYPE_UNDEFINED(""),
    PROMOTION_CONFIGURATION_ADD_ON_SAMSUNG_CARE("ConfiguratorAddonSamsungCare"),
    PROMOTION_CONFIGURATION_ADD_ON("ConfiguratorAddon"),
    PROMOTION_CONFIGURATION_ADD_ON_VOUCHER("ConfiguratorAddonVoucher"),
    PROMOTION_DEVICE_BASED_OFFER("DeviceBasedOffer");

    companion object Lookup {
        /**
         * Matching is exact and case-sensitive, and a string that equals no identifier returns
         * null.
         */
        fun fromIdentifier(status: String): PromotionsType? =
            values().find { type -> type.promotionTypeIdentifier == status }
    }
}
