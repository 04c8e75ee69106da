/*
 * Orders add-on details by productOrder; the supplied comparator decides direction and null
 * handling.
 */
package com.samsung.shop.data.model.pdp

class ProductAddOnOrderComparator(private val comparator: Comparator<in Int?>) :
    Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int =
        comparator.compare((lhs as ProductAddOnDetail).productOrder, (rhs as ProductAddOnDetail).productOrder)
}
