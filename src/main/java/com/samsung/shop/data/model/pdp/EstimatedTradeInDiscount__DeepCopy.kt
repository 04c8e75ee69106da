/*
 * Builds a new EstimatedTradeInDiscount by passing each of the three estimates, default or
 * overridden, through EstimatedDiscount.deepCopy, which in turn runs PriceInfo.deepCopy on every
 * price.
 */
package com.samsung.shop.data.model.pdp

@JvmOverloads
fun EstimatedTradeInDiscount.deepCopy(
    minExchangeValue: com.samsung.shop.data.model.pdp.EstimatedDiscount = this.minExchangeValue,
    maxExchangeValue: com.samsung.shop.data.model.pdp.EstimatedDiscount = this.maxExchangeValue,
    midExchangeValue: com.samsung.shop.data.model.pdp.EstimatedDiscount = this.midExchangeValue
) = com.samsung.shop.data.model.pdp.EstimatedTradeInDiscount(
    minExchangeValue = minExchangeValue.deepCopy(),
    maxExchangeValue = maxExchangeValue.deepCopy(),
    midExchangeValue = midExchangeValue.deepCopy()
)
