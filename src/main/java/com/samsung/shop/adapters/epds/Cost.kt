/*
 * Groups a discount and a service charge object with shipping, subtotal, tax and total kept as
 * strings.
 */
package com.samsung.shop.adapters.epds

data class Cost(
    val discount: Discount,
    val service_charge: ServiceCharge,
    val shipping: String,
    val subtotal: String,
    val tax: String,
    val total: String
)
