/*
 * Condition grades for a product (excellent, good or average), plus an undefined entry.
 */
package com.samsung.shop.utilities

enum class ProductCondition(val productCondition: String) {
    PRODUCT_CONDITION_EXCELLENT("excellent"),
    PRODUCT_CONDITION_GOOD("good"),
    PRODUCT_CONDITION_AVERAGE("average"),
    PROMOTION_TYPE_UNDEFINED("")
}
