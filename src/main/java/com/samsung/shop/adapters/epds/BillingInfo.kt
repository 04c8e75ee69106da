/*
 * Holds one billing contact as immutable values: name, email, phone, a two-line address with
 * postal code, and flags for saving addresses.
 */
package com.samsung.shop.adapters.epds

data class BillingInfo(
    val address_save: Boolean,
    val city: String,
    val country: String,
    val email: String,
    val first_name: String,
    val is_primary_address: Boolean,
    val label: String,
    val last_name: String,
    val line_1: String,
    val line_2: String,
    val phone: String,
    val postal_code: String,
    val relation: String,
    val shipping_address_save: Boolean,
    val state: String
)
