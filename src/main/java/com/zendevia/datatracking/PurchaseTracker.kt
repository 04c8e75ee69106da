/*
 * Records a purchase by order id, where value, currency and country may be null.
 */
package com.zendevia.datatracking

interface PurchaseTracker {

    suspend fun trackPurchase(
        orderId: String,
        value: Double?,
        currencyCode: String?,
        countryCode: String?,
        additionalInfo: Map<String, String>
    )
}
