/*
 * Reads a purchase-tracking JSON object into an FWTrackPurchaseModel, one field at a time. A null
 * input yields null, and each absent key yields a null field rather than a default. The nested
 * additionalInfo object is flattened into a string map.
 */
package com.torbedex.bridge.models

import org.json.JSONObject

object FWTrackPurchaseModelDeserializer {
    private const val ORDER_ID_KEY = "orderId"
    private const val VALUE_KEY = "value"
    private const val CURRENCY_CODE_KEY = "currencyCode"
    private const val COUNTRY_KEY = "countryCode"
    private const val ADDITIONAL_INFO_KEY = "additionalInfo"

    fun deserialize(responseJson: JSONObject?): FWTrackPurchaseModel? {
        responseJson ?: return null

        val orderIdString = if (responseJson.has(ORDER_ID_KEY)) responseJson.optString(ORDER_ID_KEY) else null
        // has() guards optDouble, so a missing value stays null, but a present non-numeric value
        // becomes NaN.
        val valueDouble = if (responseJson.has(VALUE_KEY)) responseJson.optDouble(VALUE_KEY) else null
        val currencyCodeString = if (responseJson.has(CURRENCY_CODE_KEY)) responseJson.optString(CURRENCY_CODE_KEY) else null
        val countryString = if (responseJson.has(COUNTRY_KEY)) responseJson.optString(COUNTRY_KEY) else null
        // A present additionalInfo that is not a JSON object also gives null here, because
        // optJSONObject returns null for it.
        val additionalInfoJson = if (responseJson.has(ADDITIONAL_INFO_KEY)) responseJson.optJSONObject(ADDITIONAL_INFO_KEY) else null

        // Stays null when no additionalInfo object is present; an empty object gives an empty map
        val additionalInfoMap = additionalInfoJson?.keys()?.let { keys ->
            buildMap<String, String> {
                for (key in keys) {
                    // Each nested value is read with optString, so numbers and booleans are stored
                    // as their text; for example, 5 becomes "5".
                    val value = if (additionalInfoJson.has(key)) additionalInfoJson.optString(key) else null
                    if (value != null) {
                        put(key, value)
                    }
                }
            }
        }

        return FWTrackPurchaseModel(
            orderId = orderIdString,
            value = valueDouble,
            currencyCode = currencyCodeString,
            countryCode = countryString,
            additionalInfo = additionalInfoMap,
        )
    }
}
