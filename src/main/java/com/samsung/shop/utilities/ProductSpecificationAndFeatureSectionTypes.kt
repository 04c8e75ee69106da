/*
 * Enumerates three product detail sections, each carrying a plain label string in specType.
 */
package com.samsung.shop.utilities

enum class ProductSpecificationAndFeatureSectionTypes(val specType: String) {
    PRODUCT_SPECIFICATION_TYPE_FEATURES("Product"),
    PRODUCT_SPECIFICATION_TYPE_SPECIFICATIONS("Specs"),
    PRODUCT_SPECIFICATION_TYPE_MANUFACTURER_INFORMATION("Manufacturer's Information")
}
