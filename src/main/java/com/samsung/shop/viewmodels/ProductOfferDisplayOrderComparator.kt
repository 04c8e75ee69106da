/*
 * Sorts ProductApplicableOffersOrPlans ascending by displayOrder, so 1 comes before 3; any other
 * element type fails the cast.
 */
package com.samsung.shop.viewmodels

import com.samsung.shop.data.model.pdp.ProductApplicableOffersOrPlans

class ProductOfferDisplayOrderComparator<T> : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return compareValues(
            (o1 as ProductApplicableOffersOrPlans).displayOrder,
            (o2 as ProductApplicableOffersOrPlans).displayOrder
        )
    }
}
