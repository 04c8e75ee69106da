/*
 * Ranks ExchangeInfoResponse items by exchange value, largest first, by comparing o2 to o1; a null
 * estimatedDiscount or exchangeValue throws instead of sorting.
 */
package com.samsung.shop.viewmodels

import com.samsung.shop.data.model.pdp.ExchangeInfoResponse

internal class FetchExchangeValueDescendingComparator<T>(private val comparator: Comparator<T>?) :
    Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return comparator!!.compare(
            (o2 as ExchangeInfoResponse).estimatedDiscount!!.exchangeValue!!.amount as T,
            (o1 as ExchangeInfoResponse).estimatedDiscount!!.exchangeValue!!.amount as T
        )
    }
}
