/*
 * Sorts syndicate products by product tag count, most tags first, and counts a null tag list as
 * zero.
 */
package com.samsung.shop.data.model.pdp

import com.samsung.ecom.net.ecom.api.model.EcomSyndicateProductLinear

class AddOnProductTagCountComparator : Comparator<Any>{
    override fun compare(o1: Any, o2: Any):Int = compareValues((o2 as EcomSyndicateProductLinear).productTags?.size ?: 0
        , (o1 as EcomSyndicateProductLinear).productTags?.size ?: 0)
}
