package com.samsung.shop.viewmodels

import com.samsung.shop.data.model.pdp.TradeInOfferResponse

/**
 * Elements must be TradeInOfferResponse with every field in the chain non-null. Arguments are
 * passed as o1, o2.
 */
class TradeInExchangeDiscountAscComparator<T> : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(
            (o1 as TradeInOfferResponse).estimatedDiscount!!.maxExchangeValue!!.exchange_discount!!.amount,
            (o2 as TradeInOfferResponse).estimatedDiscount!!.maxExchangeValue!!.exchange_discount!!.amount
        )
    }
}
