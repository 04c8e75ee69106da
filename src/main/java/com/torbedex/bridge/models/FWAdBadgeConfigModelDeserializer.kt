/*
 * Builds an FWAdBadgeConfigModel from an optional JSON object, mapping the badge text type through
 * FWBadgeTextType.fromValue and handing the nested androidFontInfo object to
 * FWFontInfoModelDeserializer. A null input gives a null model, and an absent color key gives a
 * null color.
 */
package com.torbedex.bridge.models

import com.torbedex.bridge.models.enums.FWBadgeTextType
import org.json.JSONObject

object FWAdBadgeConfigModelDeserializer {
    private const val BADGE_TEXT_TYPE_KEY = "badgeTextType"

    private const val BACKGROUND_COLOR_KEY = "backgroundColor"

    private const val TEXT_COLOR_KEY = "textColor"

    private const val FONT_INFO_KEY = "androidFontInfo"

    fun deserialize(responseJson: JSONObject?): FWAdBadgeConfigModel? {
        return responseJson?.let {
            FWAdBadgeConfigModel(
                badgeTextType = it.optString(BADGE_TEXT_TYPE_KEY)?.let { optStr ->
                    if (optStr.isNotBlank()) {
                        // optString returns an empty string for a missing key, so a missing or
                        // blank badgeTextType takes the null branch instead of reaching fromValue.
                        FWBadgeTextType.fromValue(optStr)
                    } else {
                        null
                    }
                },
                backgroundColor = if (it.has(BACKGROUND_COLOR_KEY)) it.optString(BACKGROUND_COLOR_KEY) else null,
                textColor = if (it.has(TEXT_COLOR_KEY)) it.optString(TEXT_COLOR_KEY) else null,
                fontInfo = FWFontInfoModelDeserializer.deserialize(it.optJSONObject(FONT_INFO_KEY)),
            )
        }
    }
}
