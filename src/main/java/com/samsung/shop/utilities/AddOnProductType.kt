/*
 * Labels the kind of add-on product: physical, digital, insurance or buy-back.
 */
package com.samsung.shop.utilities

enum class AddOnProductType(val productType: String) {
    PRODUCT_TYPE_PHYSICAL("Physical"),
    PRODUCT_TYPE_DIGITAL("Digital"),
    PRODUCT_TYPE_INSURANCE("Insurance"),
    PRODUCT_TYPE_ASSURED_BUY_BACK("BuyBack")
}
