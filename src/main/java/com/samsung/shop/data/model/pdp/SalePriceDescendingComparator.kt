/*
 * Orders skus by the sale price in their detail's title section, highest first; skus with no
 * detail or no price sort last.
 */
package com.samsung.shop.data.model.pdp

class SalePriceDescendingComparator(private val productFamilyDetails: MutableMap<String, ProductDetail>) : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int = compareValues(productFamilyDetails[rhs]?.productSectionTitle?.salePrice ,
        productFamilyDetails[lhs]?.productSectionTitle?.salePrice)
}
