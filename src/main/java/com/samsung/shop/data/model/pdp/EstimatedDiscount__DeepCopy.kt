/*
 * Builds a new EstimatedDiscount in which any field can be overridden, and every value, default or
 * supplied, passes through PriceInfo.deepCopy; @JvmOverloads gives Java callers overloads that
 * omit trailing arguments.
 */
package com.samsung.shop.data.model.pdp

@JvmOverloads
fun EstimatedDiscount.deepCopy(
    exchangeValue: com.samsung.shop.data.model.pdp.PriceInfo = this.exchangeValue,
    exchange_discount: com.samsung.shop.data.model.pdp.PriceInfo = this.exchange_discount,
    special_discount: com.samsung.shop.data.model.pdp.PriceInfo? = this.special_discount,
    total: com.samsung.shop.data.model.pdp.PriceInfo = this.total
) = com.samsung.shop.data.model.pdp.EstimatedDiscount(
    exchangeValue = exchangeValue.deepCopy(),
    exchange_discount = exchange_discount.deepCopy(),
    special_discount = special_discount?.deepCopy(),
    total = total.deepCopy()
)
