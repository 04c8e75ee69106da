/*
 * Orders sections by the rank that each section type's sectionType maps to; an unmapped type
 * passes null to the supplied comparator.
 */
package com.samsung.shop.data.model.pdp

class SectionOrderComparator(
    private val comparator: Comparator<in Int?>,
    private val orderById: Map<*, Int>
) : Comparator<Any> {
    override fun compare(lhs: Any, rhs: Any): Int =
        comparator.compare(orderById[(lhs as ProductSection).sectionsType.sectionType], orderById[(rhs as ProductSection).sectionsType.sectionType])
}
