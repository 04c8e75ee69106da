/*
 * Names each section of a product detail screen, each with a string key held in sectionType.
 */
package com.samsung.shop.utilities

enum class ProductDetailSectionsType (val sectionType: String){

    /**
     * Declaration order runs from the title through variants, offers, add-ons and gifts to the
     * policy and specs sections, and values() returns the constants in this order.
     */
    SECTION_TYPE_PRODUCT_TITLE("TitleSection"),
    SECTION_TYPE_PRODUCT_SALES_PITCH("SalesPitchSection"),
    /**
     * Header and content parts of one area, such as family, offers and benefits, or add-ons, are
     * separate constants with separate keys.
     */
    SECTION_TYPE_PRODUCT_FAMILY_HEADER("FamilyHeaderSection"),
    SECTION_TYPE_PRODUCT_FAMILY_CONTENT("FamilyContentSection"),
    SECTION_TYPE_PRODUCT_VARIANTS("VariantsSection"),
    SECTION_TYPE_PRODUCT_DELIVERY_DETAILS("DeliverySection"),
    SECTION_TYPE_PRODUCT_EXCHANGE("ExchangeSection"),
    SECTION_TYPE_PRODUCT_SAMSUNG_CARE("SamsungCareSection"),
    SECTION_TYPE_PRODUCT_GALAXY_FOREVER("GalaxyForeverSection"),
    SECTION_TYPE_PRODUCT_GALAXY_ASSURED("GalaxyAssuredSection"),
    SECTION_TYPE_PRODUCT_20K_ADVANTAGE("20KAdvantageSection"),
    SECTION_TYPE_DEVICE_BASED_OFFER("DeviceBasedOfferSection"),
    SECTION_TYPE_PRODUCT_OFFERS_BENEFITS_HEADER("OfferAndBenfitsHeaderSection"),
    SECTION_TYPE_PRODUCT_OFFERS_BENEFITS_CONTENT("OffersAndBenefitsContentSection"),
    SECTION_TYPE_PRODUCT_ADD_ONS_OVERVIEW("AddOnsOverViewSection"),
    SECTION_TYPE_PRODUCT_ADD_ONS_HEADER("AddOnsHeadersSection"),
    SECTION_TYPE_PRODUCT_ADD_ONS_CONTENT("AddOnsContentSection"),
    SECTION_TYPE_PRODUCT_GIFT_SECTION("GiftSection"),
    SECTION_TYPE_PRODUCT_CANCELLATION_RETURNS_WARRANTY_POLCIY("CancellationAndWarrantyPolicySection"),
    SECTION_TYPE_PRODUCT_PRODUCT_SPEC_CONTENT("SpecsContentSection")
}
