/*
 * Builds a new PriceInfo from this one, replacing only the fields passed in.
 */
package com.samsung.shop.data.model.pdp

@JvmOverloads
fun PriceInfo.deepCopy(
    amount: Float = this.amount,
    currency: String = this.currency,
): PriceInfo = PriceInfo(amount, currency)
