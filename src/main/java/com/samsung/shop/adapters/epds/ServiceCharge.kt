/*
 * Wraps a single integer pg_fee value in an immutable data class.
 */
package com.samsung.shop.adapters.epds

data class ServiceCharge(
    val pg_fee: Int
)
