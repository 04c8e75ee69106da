/*
 * Orders add-on details by groupOrder; the supplied comparator decides direction and null
 * handling, and other input types fail the cast.
 */
package com.samsung.shop.data.model.pdp

class AddOnGroupOrderComparator(private val comparator: Comparator<in Int?>) :
    Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int =
        comparator.compare((lhs as ProductAddOnDetail).groupOrder, (rhs as ProductAddOnDetail).groupOrder)
}
