/*
 * Turns an optional JSON response into an FWShoppingCtaResult, mapping the "res" text through
 * FWShoppingCtaResultRes.fromValue and passing "tips" through unchanged.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWShoppingCtaResultRes
import org.json.JSONObject

object FWShoppingCtaResultDeserializer {
    private const val RES_KEY = "res"
    private const val TIPS_KEY = "tips"

    fun deserialize(responseJson: JSONObject?): FWShoppingCtaResult? {
        responseJson ?: return null

        val resString = if (responseJson.has(RES_KEY)) responseJson.optString(RES_KEY) else null
        val tipsString = if (responseJson.has(TIPS_KEY)) responseJson.optString(TIPS_KEY) else null

        // A missing or blank res string skips the enum lookup and leaves res null, while tips is
        // kept as read, blank or not.
        return FWShoppingCtaResult(
            res = resString?.takeIf { it.isNotBlank() }?.let { FWShoppingCtaResultRes.fromValue(it) },
            tips = tipsString
        )
    }
}
