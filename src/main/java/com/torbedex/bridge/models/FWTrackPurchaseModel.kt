/*
 * Carries purchase details, with every field nullable and defaulting to null.
 */
package com.torbedex.bridge.models

data class FWTrackPurchaseModel(
    val orderId: String? = null,
    val value: Double? = null,
    val currencyCode: String? = null,
    val countryCode: String? = null,
    val additionalInfo: Map<String, String>? = null,
)
