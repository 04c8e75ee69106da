/*
 * Serializable pairing of a Double amount with a CurrencyCode, plus a shared MAX_PERCENT constant
 * of 100.
 */
package com.zendevia.common.product

import java.io.Serializable

data class Money(
    val amount: Double,
    val currencyCode: CurrencyCode
) : Serializable {

    companion object {
        const val MAX_PERCENT = 100
        private const val serialVersionUID = 1L
    }
}
