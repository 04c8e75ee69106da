/*
 * Labels for a product's price, its applicable offers or plans such as care, exchange or buy-back,
 * and the total payable. The strings keep their exact spacing and symbols, for example "Samsung
 * care+".
 */
package com.samsung.shop.utilities

enum class ProductApplicableOffersOrPlansType(val offerOrPlan: String) {
    PRODUCT_PRICE("Price"),
    PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_SAMSUNG_CARE("Samsung care+"),
    PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_ACCESSORIES("Accessories"),
    PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_INSTANT_EXCHANGE("Exchange"),
    PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_20K_ADVANTAGE("20K Advantage"),
    PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_ASSURED_BUY_BACK("Assured Buy Back"),
    PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_OFFER_ITEM("Offer Item"),
    PRODUCT_TOTAL_PAYABLE("Total Payable"),
    PRODUCT_APPLICABLE_OFFER_OR_PLAN_TYPE_SMART_EXCHANGE("Smart Exchange")
}
